/*
 * Builds CheckoutViewModel2 over a stub backend client and a real CheckoutPresenter. The presenter
 * reports through Mobilytics to a recording sink and to a recording tracker, with fixed fakes for
 * the ban check and loyalty onboarding. Dispatching SubmitCheckoutIntent creates a checkout for
 * package 100. The test idles the main looper until payment_page_view is tracked, then checks the
 * state, the order of events and that begin_checkout carried the new checkout's id.
 */
package checkout2

import stubs.client
import android.os.Looper
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.ReferralSettingsSyncer
import app.checkout.CheckoutPresenter
import app.fetch.flow.FetchState
import arrow.core.Either
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import flavor.AppFlavor
import flavor.AppFlavorProvider
import intents.CheckoutIntent
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import usecase.LoyaltyOnboardUseCase

// The checkout screen's view model: submitting a package creates its checkout on the stub backend
// and shows it; the checkout's analytics (CheckoutPresenter) report the cart, the checkout begun
// with its id, and the payment page.
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModel2Test {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Event names passed to EventTracker.setUserProperty, in call order.
     */
    private val tracked = mutableListOf<String>()
    /**
     * The checkout_id parameter of each begin_checkout event that reaches the sink.
     */
    private val begun = mutableListOf<Any?>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { if (name == "begin_checkout") begun += params?.get("checkout_id") }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { tracked += event.event.name }
    }
    private val mobilytics = Mobilytics(listOf(sink))
    private val model = CheckoutViewModel2(
        AppFlavorProvider(AppFlavor.Production, false),
        object : BannedUserChecker { override suspend fun invoke() = false },
        api,
        CheckoutPresenter(
            mobilytics, tracker, ReferralSettingsSyncer(mobilytics, api, tracker),
            object : LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable) },
        ),
        { false },
    )
    /**
     * Keeps a collector on stateFlow on the main dispatcher, which Robolectric runs when the main
     * looper idles; stop() cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply { launch { model.stateFlow.collect { } } }

    @After
    fun stop() {
        // The collector is cancelled before the stub server closes.
        scope.cancel()
        stub.close()
    }

    @Test
    fun aSubmittedPackageShowsItsCheckout() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }

        model.dispatchIntent(CheckoutIntent.SubmitCheckoutIntent(packageId = 100, simId = 0))
        val end = System.currentTimeMillis() + 10_000
        // The loop idles at least once and gives up silently after 10 s, leaving the assertions
        // below to report what went wrong.
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        while (!tracked.contains("payment_page_view") && System.currentTimeMillis() < end)

        val state = model.stateFlow.value
        val checkout = (state.checkoutData as FetchState.Content).value
        assertEquals(100, checkout.pack?.id)
        assertFalse(state.isLoading)
        // Each event must occur exactly once, in this order.
        assertEquals(listOf("addtocart", "begin_checkout", "payment_page_view"), tracked)
        assertEquals(listOf(checkout.id), begun)
    }
}

/*
 * Drives an OrderDetailViewModel against the stub backend, with OrderCompletionAnalytics wired to
 * a recording AnalyticsSink so that what analytics reports can be read back from two lists. The
 * stub is seeded first: a user registers, then checkout 1 is created, paid and completed. Only
 * after that is the order detail loaded. The test then idles the main looper until the
 * IS_CORPORATE property shows up. It compares the collected events and properties only once that
 * loop ends.
 */
package order.checkout

import stubs.client
import stubs.post
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.ReferralSettingsSyncer
import app.fetch.flow.FetchState
import app.orderdetail.OrderDetailIntent
import app.orderdetail.OrderDetailViewModel
import app.util.LanguageCodeHelper
import analytics.Mobilytics
import arrow.core.Either
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

// A completed order opened in its detail screen: its purchase goes to the trackers with its order code, and it is marked as no corporate purchase.
@RunWith(RobolectricTestRunner::class)
class OrderCompletionAnalyticsTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Each trackEvent call keeps only its name and its transaction_id parameter, so the purchase
     * check compares the event name and the order code alone.
     */
    private val events = mutableListOf<Pair<String, Any?>>()
    /**
     * Every setUserProperty call is appended in order; the final assertion reads only the last
     * entry.
     */
    private val properties = mutableListOf<Pair<String, String?>>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { events += name to params?.get("transaction_id") }
        override fun setUserProperty(name: String, value: String?) { properties += name to value }
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    /**
     * A tracker whose calls do nothing: only what reaches the sink is asserted.
     */
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) = Unit
    }
    private val mobilytics = Mobilytics(listOf(sink))
    /**
     * Fixed collaborators: the lambda always answers false, and the loyalty onboarding use case
     * always answers Left(Unavailable).
     */
    private val analytics = OrderCompletionAnalytics(
        mobilytics, tracker, { false }, ReferralSettingsSyncer(mobilytics, api, tracker),
        object : LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable) },
        LanguageCodeHelper(),
    )
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
    )
    private val model = OrderDetailViewModel(api, LanguageCodeHelper(), analytics, preferences)
    /**
     * A collector keeps the view model's state flow subscribed for the whole test; the scope's own
     * Job is what lets stop() cancel it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply { launch { model.stateFlow.collect { } } }

    @After
    fun stop() {
        // The collector is cancelled before the stub closes.
        scope.cancel()
        stub.close()
    }

    @Test
    fun aCompletedOrderIsReportedAsAPurchase() {
        // Registration returns the session token that the stub's post calls need in order to act
        // as this user.
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        stub.post("v4/checkouts", token, """{"package_id":100}""")
        // Checkout 1 is marked paid between its creation and its complete call.
        stub.markPaid(1)
        stub.post("v2/checkouts/1/complete", token, "{}")

        model.onIntent(OrderDetailIntent.LoadOrderDetail(1001))
        // Robolectric runs main-looper work only when idled, so the loop idles every 20 ms until
        // IS_CORPORATE has been set or 10 seconds have passed.
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        while (properties.none { it.first == UserProperty.IS_CORPORATE.key } && System.currentTimeMillis() < end)

        // Exactly one event is expected: purchase, carrying transaction_id ORD-1001 for order
        // 1001.
        assertEquals(listOf("purchase" to "ORD-1001"), events)
        // Only the last property is checked, so whatever value IS_CORPORATE was set to last is the
        // one that counts.
        assertEquals(UserProperty.IS_CORPORATE.key to "0", properties.last())
    }
}

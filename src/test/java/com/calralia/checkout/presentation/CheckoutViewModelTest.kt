/*
 * Builds CheckoutViewModel with most collaborators wired over the stub's client and four fakes.
 * The fake checkout creation returns a given Either and records the package id and quantity. The
 * fake gateway list returns Stripe and PayPal, the ban check always answers true, and the event
 * tracker records user properties. load() does its requests off the main thread, and settle()
 * polls the main looper until a condition holds. The tests then read the summary, checkout,
 * gateways, checked payment method and error LiveData.
 */
package com.calralia.checkout.presentation

import analytics.Mobilytics
import android.os.Looper
import app.calralia.data.ReferralSettingsSyncer
import app.order.GetJoinedOrganisationsUseCase
import app.payment2.CalraliaOrderSource
import app.payment2.GooglePayEnvironmentResolver
import app.payment2.PromotionUpdater
import app.payment2.StripePaymentMethodCreator
import com.calralia.offlinemode.download.DownloadInstructionsScheduler
import com.calralia.sdk.model.Organisation
import com.stripe.android.Stripe
import flavor.AppFlavorProvider
import freemium.FingerprintRegistrar
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import usecase.LoyaltyOnboardUseCase
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.event.Event
import app.payment2.CreateCheckoutUseCase
import app.payment2.GatewayListUseCase
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import featureflags.FeatureFlagChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiError
import result.NetworkError
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import stubs.client

// Loading a checkout: the checkout, gateways and ban check arrive together and the summary gets
// them; a freemium checkout is paid by the freemium method; a failed checkout posts the failure.
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {

    /**
     * Only id is set, with every optional field null; the assertions compare the whole checkout by
     * equality.
     */
    private val checkout = Checkout(
        price = null, usedZenvedex = null, discount = null, pack = null, total = null,
        promotionalDiscount = null, rewardZenvedex = null, campaign = null, id = 7, createdAt = null,
        coupon = null, referrer = null, sim = null, gateway = null, card = null, voice = null, text = null,
        updateAt = null, isDiscountCapped = false,
    )
    private val gateways = listOf(Gateway(GatewayType.STRIPE, "Card", null, null, null), Gateway(GatewayType.PAYPAL, "PayPal", null, null, null))
    /**
     * The (packageId, quantity) pairs the creation fake was called with.
     */
    private val created = mutableListOf<Pair<Int, Int>>()
    /**
     * User-property events; the first one to arrive is the signal settle() waits for on a
     * successful load.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    // The view model with the graph's arguments: the checkout's creation, gateways, ban check and events the test's, the
    // others built over the stub's client as the graph builds them.
    private fun model(result: Either<ApiError, Checkout>): CheckoutViewModel {
        val context = RuntimeEnvironment.getApplication()
        val api = stub.client()
        val events = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { tracked += event }
        }
        // Every feature flag reads as off.
        val flags = FeatureFlagChecker { false }
        return CheckoutViewModel(
            StripePaymentMethodCreator(Stripe(context, "pk_test_checkout")) { Dispatchers.IO },
            object : CreateCheckoutUseCase {
                // also() records the call and returns the given result unchanged, whether it is a
                // success or a failure.
                override suspend fun execute(packageId: Int, quantity: Int) = result.also { created += packageId to quantity }
            },
            PromotionUpdater(api), CalraliaOrderSource(api), events,
            object : GatewayListUseCase {
                override suspend fun execute() = gateways.right()
                // Returns the list unfiltered for any slug.
                override fun filterBySlug(gateways: List<Gateway>, slug: String) = gateways
            },
            Mobilytics(emptyList()), flags, GooglePayEnvironmentResolver(AppFlavorProvider()),
            ReferralSettingsSyncer(Mobilytics(emptyList()), api, events),
            object : LoyaltyOnboardUseCase { override suspend fun invoke() = LoyaltyOnboardUseCase.Result.Unavailable.left() },
            object : BannedUserChecker { override suspend fun invoke() = true },
            object : FingerprintRegistrar { override suspend fun register() = FingerprintRegistrar.Outcome.Dismissed.left() },
            DownloadInstructionsScheduler(context, flags),
            object : GetJoinedOrganisationsUseCase { override suspend fun execute() = emptyList<Organisation>().right() },
            api,
        )
    }

    // The load's requests run on the IO dispatcher; the main looper is run until the result is posted.
    private fun settle(done: () -> Boolean) {
        // Caps the wait at 5 s; if the condition never holds, the test goes on and its assertions
        // report the failure.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // A final idle delivers anything that was posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLoadedCheckoutReachesTheSummaryWithItsGateways() {
        val model = model(checkout.right())
        model.load(packageId = 31, quantity = 1, freemium = false)
        settle { tracked.isNotEmpty() }

        assertEquals(listOf(31 to 1), created)
        // isBanned is true because the fake ban check always answers true.
        assertEquals(CheckoutUI(checkout, isBanned = true, isFreemium = false), model.checkoutDataLiveData.value?.peekContent())
        assertEquals(checkout, model.checkout.value)
        assertEquals(gateways, model.gateways.value)
        // A non-freemium load leaves no payment method checked.
        assertNull(model.checkedPaymentModel.value)
        // Exactly one event, addtocart, is recorded per successful load.
        assertEquals(listOf(EventName.addtocart), tracked.map { it.event })
    }

    @Test
    fun aFreemiumCheckoutIsPaidByTheFreemiumMethodAndAFailurePostsTheError() {
        val freemium = model(checkout.right())
        freemium.load(packageId = 31, quantity = 1, freemium = true)
        settle { tracked.isNotEmpty() }
        // With freemium = true the freemium method is checked and its id is GatewayType.FREEMIUM.
        assertEquals(CalraliaPaymentMethod.freemium, freemium.checkedPaymentModel.value?.paymentMethod)
        assertEquals(GatewayType.FREEMIUM, freemium.checkedPaymentModel.value?.paymentMethodId)

        // A second view model over the same stub, whose checkout creation fails with NetworkError.
        val failed = model(NetworkError.left())
        failed.load(packageId = 31, quantity = 1, freemium = false)
        // This case waits on the error LiveData instead of on a tracked event.
        settle { failed.errorLiveData.value != null }
        assertNull(failed.checkoutDataLiveData.value)
        // The error is wrapped in an Event; peekContent reads it without consuming it.
        assertEquals(NetworkError, (failed.errorLiveData.value as Event).peekContent())
    }
}

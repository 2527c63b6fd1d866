/*
 * Tests ApplyCodeViewModel against a stub backend that each test instance starts for itself, with
 * an account registered and a checkout created while the test object is built. Each test calls
 * applyPromotionCode and then pumps the main looper through `until` until the state it checks has
 * been set. The checks cover the discount and coupon on the returned checkout, the card-brand
 * restriction states, the names passed to the event tracker, and the error and loading states for
 * a code the backend rejects.
 */
package com.calralia.ui.checkout.securecheckout.applycode

import stubs.client
import android.os.Looper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import com.calralia.checkout.presentation.CheckoutUi
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Register
import app.fetch.flow.FetchState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.createEligibilityChecker
import settings.GeneralSettingsUseCase
import stubs.StubBackend
import usecase.LoyaltyOnboardUseCase

// A promo code typed on the checkout's apply-code screen, against the stub backend.
@RunWith(RobolectricTestRunner::class)
class ApplyCodeViewModelTest {

    /**
     * JUnit builds a new test object for each test method, so each test gets its own backend,
     * which stop closes after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Holds, in order, the names of the events passed to setUserProperty; the tracker's other two
     * calls do nothing, so only those names show up here.
     */
    private val tracked = mutableListOf<String>()

    private val model = ApplyCodeViewModel(
        createPriceSource(api), CalraliaOrderSource(api), PromotionUpdater(api),
        object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { tracked += event.event.name }
        },
        api,
        object : GeneralSettingsUseCase {
            // Throws if called. The tests can only pass if applying a code never reaches this use
            // case or the loyalty one below.
            override suspend fun invoke(forceRefresh: Boolean) = error("no referral code here")
        },
        object : LoyaltyOnboardUseCase {
            override suspend fun invoke() = error("no referral code here")
        },
        createEligibilityChecker(api),
    )

    /**
     * Kotlin runs field initialisers in declaration order, so this runs after `api` exists.
     * Registering first signs this client in, so the checkout is created for that account. If
     * createCheckout returns anything other than Content, the cast throws and the test object is
     * never built.
     */
    private val checkoutId = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        (api.createCheckout(OrderRequest(101, 0)) as FetchState.Content).value.id!!
    }

    @After
    fun stop() = stub.close()

    /**
     * Polls for up to 10 seconds. Each pass runs the work queued on the main looper, so posted
     * results get set, and returns the first non-null value; otherwise it sleeps 10 ms. If time
     * runs out it fails the test with an AssertionError.
     */
    private fun <T> until(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun aValidCodeDiscountsTheCheckout() {
        model.applyPromotionCode(checkoutId, "welcome10", null, CalraliaPaymentMethod.visa)

        // checkoutState stays null until the apply has finished, so the wait ends as soon as it is
        // set; its content is then cast to the checkout UI.
        val ui = until { model.checkoutState.value }.peekContent() as CheckoutUi
        // The discount is compared in minor units.
        assertEquals(130, ui.checkout.discount!!.minorAmount)
        // The code was typed in lower case but comes back upper case on the coupon.
        assertEquals("WELCOME10", ui.checkout.coupon!!.code)
        // No card brands in the campaign, so nothing restricts the payment method.
        assertEquals(null, model.paymentMethodsState.value!!.peekContent())
        // Applying the code set exactly one user property.
        assertEquals(listOf("apply_voucher"), tracked)
        // Fails the test if applyDoneState is still unset after 10 seconds.
        until { model.applyDoneState.value }
    }

    @Test
    fun aCardBrandCodeStaysOnlyForACardOfThoseBrands() {
        model.applyPromotionCode(checkoutId, "VISA15", null, CalraliaPaymentMethod.visa)
        val ui = until { model.checkoutState.value }.peekContent() as CheckoutUi
        assertEquals(195, ui.checkout.discount!!.minorAmount)
        // paymentMethodsState maps the brand key to its display name, while appliedCardsState
        // lists only the display names.
        assertEquals(mapOf("visa" to "Visa"), model.paymentMethodsState.value!!.peekContent())
        assertEquals(listOf("Visa"), model.appliedCardsState.value!!.peekContent())

        // Paying otherwise, the code is taken off the checkout again and the brands it needs shown.
        model.applyPromotionCode(checkoutId, "VISA15", null, CalraliaPaymentMethod.paypal)
        // The second apply uses PayPal; the test waits for cardBrandsState to be set.
        assertEquals(listOf("Visa"), until { model.cardBrandsState.value }.peekContent())
        assertEquals(null, model.promotionErrorState.value)
    }

    @Test
    fun anUnknownCodeShowsTheBackendsMessageAndStopsLoading() {
        model.applyPromotionCode(checkoutId, "NOPE", null, CalraliaPaymentMethod.visa)

        // The backend's message for an unknown code reaches promotionErrorState unchanged.
        assertEquals("This code is not valid", until { model.promotionErrorState.value }.peekContent())
        assertEquals(false, model.loadingState.value!!.peekContent())
        // Since the code was refused, no checkout was published.
        assertEquals(null, model.checkoutState.value)
    }
}

/*
 * Runs the coupon view model against the stub backend through a real client. The tracker proxy
 * answers every call with null, and the settings and loyalty use cases throw if they are ever
 * invoked. `applied` sends the code "VISA15" with a card brand, then idles and polls the main
 * looper until loading ends and the data has left Idle, for at most ten seconds. The test
 * registers a user and creates a checkout, then applies the code for a visa card and a mastercard.
 */
package checkout2

import stubs.client
import android.os.Looper
import app.analytics8.EventTracker
import app.fetch.flow.FetchState
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Register
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.MessageResult
import settings.GeneralSettingsUseCase
import stubs.StubBackend
import usecase.LoyaltyOnboardUseCase

// The promotion sheet's view model: a code for some card brands discounts the checkout for one of
// them, and is refused for another card.
@RunWith(RobolectricTestRunner::class)
class CouponViewModelTest {

    /**
     * A fresh stub backend per test instance, closed in stop().
     */
    private val stub = StubBackend.start()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val api = stub.client()
    /**
     * Every tracked event is swallowed: the proxy returns null for each method.
     */
    private val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker
    /**
     * The two use cases fail with an error when invoked.
     */
    private val viewModel = CouponViewModel(
        api, tracker,
        object : GeneralSettingsUseCase { override suspend fun invoke(forceRefresh: Boolean) = error("no referral code here") },
        object : LoyaltyOnboardUseCase { override suspend fun invoke() = error("no referral code here") },
    )

    @After
    fun stop() { scope.cancel(); stub.close() }

    /**
     * The same checkout and code each time; only the card brand changes the outcome.
     */
    private fun applied(checkoutId: Int, card: String): FetchState<Checkout> {
        viewModel.onIntent(CheckoutEffect.ApplyZenvedexCode(checkoutId, null, "VISA15", card))
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // After the deadline the loop stops and returns whatever state is there, so the caller's
        // cast then fails instead of the test hanging.
        while ((viewModel.stateFlow.value.isLoading || viewModel.stateFlow.value.data == FetchState.Idle) && System.currentTimeMillis() < end)
        return viewModel.stateFlow.value.data
    }

    @Test
    fun aCardBrandCodeDiscountsForThatBrandOnly() {
        // Keeps a subscriber on the state, as a screen would, while the code is applied.
        scope.launch { viewModel.stateFlow.collect {} }
        // The checkout is created by the registered user; its id is needed to apply the code.
        val checkoutId = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            (api.createCheckout(OrderRequest(101, 0)) as FetchState.Content).value.id!!
        }

        val discounted = (applied(checkoutId, "visa") as FetchState.Content).value
        // The discount's campaign names only the visa brand.
        assertEquals(mapOf("visa" to "Visa"), discounted.campaign?.cardBrandsEnum)
        assertEquals(true, discounted.discount!!.minorAmount > 0)

        val refused = applied(checkoutId, "mastercard") as FetchState.Error
        // The refusal is an Error whose message code marks the coupon as invalid for this payment
        // method.
        assertEquals("coupon.not.valid.for.payment.method", (refused.error as MessageResult).messageData?.code)
    }
}

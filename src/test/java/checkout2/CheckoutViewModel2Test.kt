package checkout2

import android.os.Looper
import app.checkout.CheckoutAnalytics
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Register
import flavor.AppFlavor
import flavor.AppFlavorProvider
import intents.CheckoutIntent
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
import payment.PaymentMethod
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend

// The checkout screen's view model: submitting a package creates its checkout on the stub backend
// and shows it, and the checkout's analytics learn the checkout and its package.
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModel2Test {

    private val stub = StubBackend.start()
    private val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })
    private val calls = mutableListOf<String>()
    private val analytics = object : CheckoutAnalytics() {
        override fun trackPaymentPageView() { calls += "page" }
        override fun trackBottomSheetViewed() { calls += "sheet" }
        override fun trackAddToCart(pack: Package?, isAsync: Boolean) { calls += "cart ${pack?.id} ${(get() as Checkout).id}" }
        override fun onPaymentMethodSelected(paymentMethod: PaymentMethod, isAsync: Boolean) { calls += "method" }
        override suspend fun loadCheckoutDetails(isAsync: Boolean) { calls += "begin" }
        override fun onPaymentFailed(errorCode: String?, isAsync: Boolean) { calls += "failed" }
    }
    private val model = CheckoutViewModel2(
        AppFlavorProvider(AppFlavor.Production, false),
        object : BannedUserChecker { override suspend fun invoke() = false },
        api, analytics, { false },
    )
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply { launch { model.stateFlow.collect { } } }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    @Test
    fun aSubmittedPackageShowsItsCheckout() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }

        model.dispatchIntent(CheckoutIntent.SubmitCheckoutIntent(packageId = 100, simId = 0))
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        while (!calls.contains("page") && System.currentTimeMillis() < end)

        val state = model.stateFlow.value
        val checkout = (state.checkoutData as FetchState.Content).value
        assertEquals(100, checkout.pack?.id)
        assertFalse(state.isLoading)
        assertEquals(listOf("cart 100 ${checkout.id}", "begin", "page"), calls)
    }
}

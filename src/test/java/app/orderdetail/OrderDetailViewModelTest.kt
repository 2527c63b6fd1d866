/*
 * Runs the order detail view model with recording analytics and real preference storage backed by
 * Robolectric's SharedPreferences. A scope on Main keeps a subscriber on the state flow for the
 * test's whole life, and stop cancels that scope before closing the stub. The test loads the same
 * order twice and compares the recorded calls: the first load adds four entries, the second adds
 * only two.
 */
package app.orderdetail

import stubs.client
import stubs.post
import robolectric.idleWhile
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.util.LanguageCodeHelper
import com.calralia.sdk.model.OrderDetail
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import order.checkout.OrderDetailAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// An order's detail from the stub backend: its purchase is tracked and its code saved once, however often it loads.
@RunWith(RobolectricTestRunner::class)
class OrderDetailViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
    )
    /**
     * Each analytics callback appends one label, so the list keeps the order of the calls. Note
     * that clearReferralData records "loaded".
     */
    private val calls = mutableListOf<String>()
    private val analytics = object : OrderDetailAnalytics {
        override fun trackOrderCompletedScreen() { calls += "screen" }
        override fun clearReferralData() { calls += "loaded" }
        override fun setOrderDetail(orderDetail: OrderDetail) { calls += "order ${orderDetail.code}" }
        override fun trackLoyaltyLevel() { calls += "ranking" }
        override suspend fun loadOrderAndTrackPurchase() { calls += "purchase" }
        override fun setCorporateFlag() { calls += "corporate" }
    }
    private val model = OrderDetailViewModel(api, LanguageCodeHelper(), analytics, preferences)
    /**
     * Keeps a subscriber on the state flow from construction until stop.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply { launch { model.stateFlow.collect { } } }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    @Test
    fun anOrderLoadedTwiceIsShownAndItsPurchaseTrackedOnce() {
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        stub.post("v4/checkouts", token, """{"package_id":100}""")
        stub.markPaid(1)
        stub.post("v2/checkouts/1/complete", token, "{}")
        // Drains the main looper before the first load.
        shadowOf(Looper.getMainLooper()).idle()

        model.onIntent(OrderDetailIntent.LoadOrderDetail(1001))
        // The first load records four calls: loaded, order, purchase, corporate.
        awaitCalls(4)
        model.onIntent(OrderDetailIntent.LoadOrderDetail(1001))
        // The second load adds only "loaded" and the order, for six calls in total. Purchase and
        // corporate are not repeated.
        awaitCalls(6)

        val shown = model.stateFlow.value.orderDetail as FetchState.Content
        assertEquals("ORD-1001", shown.value.code)
        // The order's code is saved as the last purchase transaction id.
        assertEquals("ORD-1001", preferences.lastPurchaseTransactionId)
        assertEquals(
            listOf("loaded", "order ORD-1001", "purchase", "corporate", "loaded", "order ORD-1001"),
            calls,
        )
    }

    /**
     * Waits until count analytics calls are recorded, then drains the main looper so that state
     * updates posted there land before the asserts.
     */
    private fun awaitCalls(count: Int) {
        idleWhile { calls.size < count }
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/*
 * Runs the zenvedex view model against the stub backend with a tracker proxy that answers null. A
 * registered user's checkout with no balance loads prices as Error(NotFoundError). After the stub
 * issues a 500 voucher and the user applies it, a new view model lists one price option of 500
 * minor units for the same checkout. `pricesAfter` sends LoadPrices and waits until the prices
 * leave Idle.
 */
package checkout2

import stubs.client
import robolectric.idleWhile
import android.os.Looper
import app.analytics8.EventTracker
import app.fetch.flow.FetchState
import app.zenvedex.intent.ZenvedexIntent
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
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
import result.NotFoundError
import stubs.StubBackend

// The air-money tab's view model: the balance a checkout can use becomes its price option; a
// checkout with no usable balance is not found.
@RunWith(RobolectricTestRunner::class)
class ZenvedexViewModelTest {

    private val stub = StubBackend.start()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val api = stub.client()
    private val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker

    @After
    fun stop() { scope.cancel(); stub.close() }

    /**
     * Works only while the model's prices are still Idle; on a model that has already loaded, the
     * wait ends at once and returns the old value.
     */
    private fun pricesAfter(viewModel: ZenvedexViewModel, checkoutId: Int): FetchState<*> {
        viewModel.handleIntent(ZenvedexIntent.LoadPrices(checkoutId))
        idleWhile { viewModel.stateFlow.value.prices == FetchState.Idle }
        return viewModel.stateFlow.value.prices
    }

    @Test
    fun theUsableBalanceIsThePriceOptionAndNoBalanceIsNotFound() {
        // The checkout and voucher below both belong to this registered user.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val bare = ZenvedexViewModel(api, tracker)
        scope.launch { bare.stateFlow.collect {} }
        val first = runBlocking { (api.createCheckout(OrderRequest(101, 0)) as FetchState.Content).value.id!! }
        // No balance yet, so there are no prices.
        assertEquals(FetchState.Error(NotFoundError), pricesAfter(bare, first))

        stub.issueVoucher("TRIP5", 500)
        // Applying the voucher gives the user the balance that the checkout can then use.
        runBlocking { api.applyVoucher("TRIP5", VoucherParams("TRIP5")) }
        // A second model, because the first one's prices are no longer Idle and pricesAfter would
        // return its stale error.
        val viewModel = ZenvedexViewModel(api, tracker)
        scope.launch { viewModel.stateFlow.collect {} }
        val items = (pricesAfter(viewModel, first) as FetchState.Content<*>).value as List<*>
        // One option, priced at the voucher's 500.
        assertEquals(listOf(500), items.map { (it as app.zenvedex.ZenvedexItem).price.minorAmount })
    }
}

/*
 * Loads the promotion screen's payment gateways from the stub backend. Before any intent, the
 * gateways are Idle. After LoadCheckout the test waits with idleWhile until they leave Idle, then
 * reads the gateway aliases in the order the backend lists them.
 */
package checkout2

import stubs.client
import robolectric.idleWhile
import android.os.Looper
import app.fetch.flow.FetchState
import app.promotion.intent.PromotionIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The promotion screen's view model loads the payment gateways from the backend into its state.
@RunWith(RobolectricTestRunner::class)
class PromotionViewModelTest {

    private val stub = StubBackend.start()
    /**
     * Main-dispatcher scope for the state collector, cancelled in stop().
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() { scope.cancel(); stub.close() }

    @Test
    fun loadingTheCheckoutFillsTheGatewaysFromTheBackend() {
        val viewModel = PromotionViewModel(stub.client())
        scope.launch { viewModel.stateFlow.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        // Merely building and subscribing loads nothing.
        assertEquals(FetchState.Idle, viewModel.stateFlow.value.gateways)

        viewModel.handleIntent(PromotionIntent.LoadCheckout)
        // Keeps idling until the load replaces Idle.
        idleWhile { viewModel.stateFlow.value.gateways == FetchState.Idle }

        val gateways = (viewModel.stateFlow.value.gateways as FetchState.Content).value
        // Four gateways, in the backend's order.
        assertEquals(listOf("stripe", "paypal", "airmoney", "google_pay"), gateways.map { it.alias })
    }
}

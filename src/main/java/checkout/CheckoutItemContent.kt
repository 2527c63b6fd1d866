/*
 * Bundles the checkout UI, gateway UI, fetch state, padding, payment method and two callbacks so
 * that they can be drawn as one lazy-list item. ItemContent forwards all of them to renderContent
 * together with the calling item scope.
 */
package checkout

import app.zenvedex.GatewayUi
import androidx.compose.runtime.Composable
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import app.fetch.flow.FetchState
import layout.PaddingValues
import lazylist.LazyItemScope
import payment.PaymentMethod2

/**
 * CheckoutItemContent:
 * - Lazy-list item that renders the checkout content.
 */
class CheckoutItemContent(
    private val ui: CheckoutUI,
    private val gatewayUi: GatewayUi,
    private val fetchState: FetchState,
    private val paddingValues: PaddingValues,
    private val paymentMethod: PaymentMethod2,
    private val onSelect: (PaymentMethod2) -> Unit,
    private val onToggle: (Boolean) -> Unit
) {
    @Composable
    fun LazyItemScope.ItemContent() {
        // The extension receiver is passed explicitly as lazyItemScope. The other values are
        // passed by position, so their order here must match the parameter order of renderContent.
        renderContent(
            lazyItemScope = this,
            ui,
            gatewayUi,
            fetchState,
            paddingValues,
            paymentMethod,
            onSelect,
            onToggle)
    }
}

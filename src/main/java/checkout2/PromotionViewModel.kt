/*
 * Fetches promotion gateways from the SDK on a LoadCheckout intent and keeps the resulting fetch
 * state in the GatewayUI model.
 */
package checkout2

import androidx.lifecycle.viewModelScope
import app.zenvedex.GatewayUI
import app.fetch.flow.FetchState
import app.promotion.intent.PromotionIntent
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.Gateway
import app.viewmodel.FlowViewModel
import kotlinx.coroutines.launch

class PromotionViewModel(
    private val sdk: CalraliaApi,
) : FlowViewModel<GatewayUI, GatewayEvent, Nothing>(GatewayUI()) {

    fun handleIntent(intent: PromotionIntent) {
        // Each intent runs in its own coroutine on the view model's scope.
        viewModelScope.launch {
            when (intent) {
                PromotionIntent.LoadCheckout -> {
                    val promotionResult: FetchState<List<Gateway>> = sdk.getPromotion()
                    emitRight(GatewayEvent.UpdateGateway(promotionResult))
                }
            }
        }
    }


    /**
     * UpdateGateway replaces the gateways as a whole with whatever fetch state the SDK returned.
     */
    override fun transform(
        model: GatewayUI,
        mutation: GatewayEvent,
    ): GatewayUI =
        when (mutation) {
            is GatewayEvent.UpdateGateway -> model.copy(gateways = mutation.gateway)
        }
}

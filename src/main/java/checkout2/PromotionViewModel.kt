package checkout2

import androidx.lifecycle.viewModelScope
import app.zenvedex.GatewayUi
import app.fetch.flow.FetchState
import app.promotion.intent.PromotionIntent
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel
import kotlinx.coroutines.launch

/**
 * Loads the promotion gateways and folds each fetch result into the screen model.
 */
class PromotionViewModel(
    private val sdk: CalraliaApi,
) : FlowViewModel<GatewayUi, GatewayEvent>(GatewayUi()) {

    fun handleIntent(intent: PromotionIntent) {
        viewModelScope.launch {
            when (intent) {
                PromotionIntent.LoadCheckout -> {
                    val promotionResult: FetchState = sdk.getPromotion()
                    emitRight(GatewayEvent.UpdateGatewayEvent(promotionResult))
                }
            }
        }
    }


    /**
     * Each update replaces the gateways wholesale with the latest fetch state.
     */
    override fun transform(
        model: GatewayUi,
        mutation: GatewayEvent,
    ): GatewayUi =
        when (mutation) {
            is GatewayEvent.UpdateGatewayEvent -> model.copy(gateways = mutation.gateway)
        }
}

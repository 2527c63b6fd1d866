package checkout2

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Gateway

/**
 * Carries a gateway list fetch result.
 */
sealed class GatewayEvent {
    data class UpdateGateway(
        val gateway: FetchState<List<Gateway>>
    ) : GatewayEvent()
}

package checkout2

import app.fetch.flow.FetchState

/**
 * Carries a gateway fetch result of any content type.
 */
internal sealed class GatewayEvent {
    data class UpdateGateway(
        val gateway: FetchState<*>
    ) : GatewayEvent()
}

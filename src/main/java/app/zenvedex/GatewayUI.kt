package app.zenvedex

import app.fetch.flow.FetchState

/**
 * Gateway list load state, starting Idle before any fetch.
 */
data class GatewayUI(
  val gateways: FetchState<List<Gateway>> = FetchState.Idle
)

/*
 * Holds the gateway list's fetch state, starting Idle before any load.
 */
package app.zenvedex

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Gateway

data class GatewayUI(
  val gateways: FetchState<List<Gateway>> = FetchState.Idle
)

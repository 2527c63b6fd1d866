// The air-money (zenvedex) tab's state: its price options as loaded; checkout2.ZenvedexViewModel holds it.
package app.zenvedex

import app.fetch.flow.FetchState

data class ZenvedexState(
    val prices: FetchState<List<ZenvedexItem>> = FetchState.Idle,
)

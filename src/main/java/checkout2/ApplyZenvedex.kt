package checkout2

import app.fetch.flow.FetchState

/**
 * Defaults describe an idle, not-loading screen.
 */
data class ApplyZenvedex(
    val checkout: FetchState = FetchState.Idle,
    val isLoading: Boolean = false,
)

package app.kyc.state

import app.fetch.flow.FetchState

/**
 * Starts idle and not loading until a fetch action runs.
 */
internal data class KycState(
    val kycResult: FetchState = FetchState.Idle,
    val isLoading: Boolean = false,
)

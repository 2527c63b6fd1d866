package app.kyc.state

import app.fetch.flow.FetchState

/**
 * Starts idle and not loading until a transaction action runs.
 */
internal data class KycTransactionState(
    val isLoading: Boolean = false,
    val kycTransaction: FetchState = FetchState.Idle,
)

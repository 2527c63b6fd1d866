package app.kyc.state

import app.fetch.flow.FetchState

/**
 * Replaces the stored result and the loading flag together in one step.
 */
internal sealed interface KycResultAction {
    internal data class SetKycResult(
        val kycResult: FetchState,
        val isLoading: Boolean,
    ) : KycResultAction
}

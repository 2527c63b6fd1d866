package app.kyc.state

import app.fetch.flow.FetchState

/**
 * Only SetKycTransactionKey carries a result; the put and add actions change only the loading
 * flag.
 */
sealed interface KycTransactionAction {
    internal data class SetKycTransactionKey(
        val kycTransaction: FetchState,
        val isLoading: Boolean,
    ) : KycTransactionAction

    internal data class PutKycTransactionKey(
        val isLoading: Boolean,
    ) : KycTransactionAction

    internal data class AddKycMissingAddress(
        val isLoading: Boolean,
    ) : KycTransactionAction
}

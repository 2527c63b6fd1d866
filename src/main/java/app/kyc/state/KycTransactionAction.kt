/*
 * Actions on KYC transaction state: set the fetched transaction key with a loading flag, or change
 * only the loading flag when putting a key or adding a missing address.
 */
package app.kyc.state

import app.fetch.flow.FetchState
import com.calralia.sdk.model.KycTransaction

sealed interface KycTransactionAction {
    data class SetKycTransactionKey(
        val kycTransaction: FetchState<KycTransaction>,
        val isLoading: Boolean,
    ) : KycTransactionAction

    data class PutKycTransactionKey(
        val isLoading: Boolean,
    ) : KycTransactionAction

    data class AddKycMissingAddress(
        val isLoading: Boolean,
    ) : KycTransactionAction
}

/*
 * KYC transaction state, which starts not loading with an idle transaction fetch.
 */
package app.kyc.state

import app.fetch.flow.FetchState
import com.calralia.sdk.model.KycTransaction

internal data class KycTransactionState(
    val isLoading: Boolean = false,
    val kycTransaction: FetchState<KycTransaction> = FetchState.Idle,
)

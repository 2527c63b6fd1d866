/*
 * Runs order and transaction requests against the SDK, keeping a loading flag and a transaction
 * result in KycTransactionState and sending one-off outcomes as PurchaseEffect. dispatch launches
 * a coroutine for each KycRequest and routes it to one of three helpers. purchaseOrder stores its
 * result in state. submitKyc and fetchTransaction report content or error only through emitLeft
 * and touch state only to raise and lower isLoading.
 */
package app.kyc.state

import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.TransactionRequest
import kotlinx.coroutines.launch

internal class PurchaseViewModel(
    private val sdk: CalraliaApi
) : FlowViewModel<KycTransactionState, KycTransactionAction, PurchaseEffect>(
    KycTransactionState()
) {

    /**
     * Each request gets its own coroutine, so overlapping requests all write the same isLoading
     * flag.
     */
    fun dispatch(action: KycRequest) {
        viewModelScope.launch {
            when (action) {
                is KycRequest.GetKycTransactionKey -> purchaseOrder(action.packageId, action.orderId, action.destination)
                is KycRequest.PutKycTransactionKey ->  fetchTransaction(action.transactionId)
                is KycRequest.PutKycMissingAddress -> submitKyc(action.kycIdentity, action.packageId, action.destination)
            }
        }
    }

    private suspend fun submitKyc(
        kycIdentity: String,
        packageId: String,
        destination: String
    ) {
        // The loading flag is raised with AddKycMissingAddress but cleared with
        // PutKycTransactionKey; both only set isLoading, so the pair balances.
        emitRight(KycTransactionAction.AddKycMissingAddress(isLoading = true))

        val result = sdk.submitKycIdentity(
            token = kycIdentity,
            packageIdRequest = PackageIdRequest(packageId),
            destinationRequest = DestinationRequest(destination)
        )

        // Idle produces no effect, so the caller sees only the loading flag drop; Content sends
        // its value as Success, and Error sends its error as Error.
        when (result) {
            FetchState.Idle -> {}
            is FetchState.Content -> {
                emitLeft(PurchaseEffect.Success(result.value))
            }
            is FetchState.Error -> {
                emitLeft(PurchaseEffect.Error(result.error))
            }
        }

        emitRight(KycTransactionAction.PutKycTransactionKey(isLoading = false))
    }

    /**
     * All three inputs are optional; a null is passed on as a null request instead of being
     * wrapped, so the SDK receives only the identifiers that were given.
     */
    private suspend fun purchaseOrder(
        packageId: String?,
        orderId: Int?,
        destination: String?
    ) {
        // Setting kycTransaction to Idle drops the previous transaction while this one loads; the
        // later SetKycTransactionKey replaces it with the SDK result.
        emitRight(
            KycTransactionAction.SetKycTransactionKey(
                isLoading = true,
                kycTransaction = FetchState.Idle
            )
        )

        val result = sdk.getKycTransaction(
            packageIdRequest = packageId?.let { PackageIdRequest(it) },
            orderIdRequest = orderId?.let { OrderIdRequest(it) },
            destinationRequest = destination?.let { DestinationRequest(it) },
        )

        emitRight(
            KycTransactionAction.SetKycTransactionKey(
                isLoading = false,
                kycTransaction = result
            )
        )
    }

    private suspend fun fetchTransaction(transactionId: String) {
        emitRight(KycTransactionAction.PutKycTransactionKey(isLoading = true))

        val result = sdk.getTransaction(TransactionRequest(transactionId))

        // The mapping is the same as in submitKyc, and the transaction itself is never written
        // into state.
        when (result) {
            FetchState.Idle -> {}
            is FetchState.Content -> {
                emitLeft(PurchaseEffect.Success(result.value))
            }
            is FetchState.Error -> {
                emitLeft(PurchaseEffect.Error(result.error))
            }
        }

        emitRight(KycTransactionAction.PutKycTransactionKey(isLoading = false))

    }

    override fun transform(
        model: KycTransactionState,
        mutation: KycTransactionAction
    ): KycTransactionState {
        return reduceState(model, mutation)
    }

    /**
     * AddKycMissingAddress and PutKycTransactionKey change only isLoading and leave kycTransaction
     * as it was; only SetKycTransactionKey replaces the stored transaction.
     */
    fun reduceState(
        model: KycTransactionState,
        mutation: KycTransactionAction
    ):  KycTransactionState =
        when (mutation) {
            is KycTransactionAction.AddKycMissingAddress -> model.copy(isLoading = mutation.isLoading)
            is KycTransactionAction.PutKycTransactionKey -> model.copy(isLoading = mutation.isLoading)
            is KycTransactionAction.SetKycTransactionKey -> model.copy(isLoading = mutation.isLoading, kycTransaction = mutation.kycTransaction)
        }
}

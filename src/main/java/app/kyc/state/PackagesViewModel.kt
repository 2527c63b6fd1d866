/*
 * Loads a KYC result from the SDK and keeps it in KycState. dispatch starts a coroutine for each
 * action and picks either the default lookup or a per-package lookup. Each lookup first emits a
 * SetKycResult with Idle and isLoading true, then awaits the SDK call, then emits a second
 * SetKycResult that carries the result with isLoading false. transform passes every mutation to
 * reduceState, which copies both fields into the state.
 */
package app.kyc.state

import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.cache.RefreshPolicy
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.PackageIdRequest
import kotlinx.coroutines.launch

internal class PackagesViewModel(
    private val sdk: CalraliaApi,
) : FlowViewModel<KycState, KycResultAction, Nothing>(KycState()) {

    /**
     * Each call launches its own coroutine in viewModelScope, so two dispatches can run side by
     * side and their emitted mutations interleave.
     */
    fun dispatch(action: KycFetchAction) {
        viewModelScope.launch {
            when (action) {
                is KycFetchAction.FetchDefaultKycResult -> refreshPackages(action.forceRefresh)

                is KycFetchAction.FetchKycResultByPackage ->
                    fetchPackages(action.packageId, action.forceRefresh)
            }
        }
    }

    override fun transform(model: KycState, mutation: KycResultAction): KycState {
        return reduceState(model, mutation)
    }

    /**
     * SetKycResult is the only branch, so every mutation overwrites both kycResult and isLoading
     * together; the when has no else, so a new KycResultAction subtype must be added here.
     */
    fun reduceState(
        model: KycState,
        mutation: KycResultAction
    ): KycState =
        when (mutation) {
            is KycResultAction.SetKycResult -> {
                model.copy(kycResult = mutation.kycResult, isLoading = mutation.isLoading)
            }
        }


    // --------------------------------------------------------------------
    // Fetch helpers
    // --------------------------------------------------------------------

    private suspend fun refreshPackages(forceRefresh: Boolean) {
        // Resetting kycResult to Idle clears any earlier result while the new request is pending.
        emitRight(KycResultAction.SetKycResult(kycResult = FetchState.Idle, isLoading = true))
        // forceRefresh true maps to RefreshPolicy.Force and false maps to NoForce.
        val policy = if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE
        val result = sdk.getKycResult(policy)
        emitRight(KycResultAction.SetKycResult(kycResult = result, isLoading = false))
    }

    private suspend fun fetchPackages(packageId: String, forceRefresh: Boolean) {
        emitRight(KycResultAction.SetKycResult(kycResult = FetchState.Idle, isLoading = true))

        val policy = if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE
        // packageId is wrapped in PackageIdRequest without any check, so an empty string reaches
        // the SDK as is.
        val result = sdk.getKycResultByPackage(PackageIdRequest(packageId), policy)
        emitRight(KycResultAction.SetKycResult(kycResult = result, isLoading = false))
    }
}

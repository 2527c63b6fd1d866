/*
 * Deletes a SIM package through the SDK and reports the outcome. State changes are sent with
 * emitRight as mutations and applied by transform; one-shot outcomes are sent with emitLeft as
 * effects. A delete first raises isDeleting, then awaits removeSim in viewModelScope. On success
 * it marks the SIM deleted and refreshes before clearing the flag and emitting Deleted; on error
 * it clears the flag and emits ShowError.
 */
package dorrivo

import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.localization.offlineYouAreOfflineLabel
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.PackageRequest
import errors.errorMessage
import kotlinx.coroutines.launch
import result.NetworkError

class DorriVoViewModel(private val calraliaSDK: CalraliaApi) :
    FlowViewModel<DorriVoState, DorriVoMutation, DorriVoEffect>(
        DorriVoState()
    ) {

    /**
     * Only UpdateLoading changes state: isDeleting=false plus UpdateLoading(true) gives
     * isDeleting=true; other mutations return model unchanged.
     */
    override fun transform(model: DorriVoState, mutation: DorriVoMutation): DorriVoState {
        return when (mutation) {
            is DorriVoMutation.UpdateLoading -> {
                model.copy(isDeleting = mutation.isLoading)
            }
            else -> model
        }
    }

    fun processIntent(intent: DorriVoIntent) {
        when (intent) {
            is DorriVoIntent.Delete -> dorriVo(intent.simId)
        }
    }

    private fun dorriVo(simId: PackageRequest) {
        // Raised before the coroutine starts, so the loading flag is set before removeSim runs.
        emitRight(DorriVoMutation.UpdateLoading(true))
        viewModelScope.launch {
            // An Idle result from removal is ignored, leaving isDeleting true with no effect
            // emitted.
            when (val fetchState = calraliaSDK.removeSim(simId.simId)) {
                FetchState.Idle -> {}
                is FetchState.Content -> {
                    // Both calls run before the flag is cleared and Deleted is emitted.
                    calraliaSDK.markSimDeleted(simId.simId)
                    calraliaSDK.refreshSims()
                    emitRight(DorriVoMutation.UpdateLoading(false))
                    emitLeft(DorriVoEffect.Deleted)
                }

                is FetchState.Error -> {
                    // For a NetworkError the title is the offline label, otherwise the generic
                    // network error title; the message always comes from errorMessage.
                    val error = fetchState.error
                    emitRight(DorriVoMutation.UpdateLoading(false))
                    emitLeft(
                        DorriVoEffect.ShowError(
                            title = when (error) {
                                is NetworkError -> LocaleHolder.offlineYouAreOfflineLabel
                                else -> LocaleHolder.networkErrorTitle()
                            },
                            message = errorMessage(error)
                        )
                    )
                }
            }
        }
    }
}

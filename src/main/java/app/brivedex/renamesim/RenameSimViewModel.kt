/*
 * Runs the SIM rename request and reports the result as state changes and one-shot outcomes.
 * onIntent routes a rename to renameSim, which raises isDeleting and calls the SDK in
 * viewModelScope. On content or error it lowers the flag before posting Renamed or Error.
 */
package app.brivedex.renamesim

import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.localization.offlineYouAreOfflineLabel
import app.sdk.delegate.SdkApi
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import kotlinx.coroutines.launch
import result.NetworkError
import errors.errorMessage

class RenameSimViewModel(private val calraliaSDK: SdkApi) : FlowViewModel<RenameSimState, RenameSimMutation, RenameOutcome>(RenameSimState()) {

    override fun transform(model: RenameSimState, mutation: RenameSimMutation): RenameSimState = when (mutation) {
        is RenameSimMutation.SetDeleting -> model.copy(isDeleting = mutation.value)
    }

    fun onIntent(intent: SimAction) {
        when (intent) {
            is SimAction.Rename -> renameSim(intent.simId, intent.newName)
        }
    }

    private fun renameSim(simId: PackageRequest, newName: String) {
        // Raised before the launch, so the flag is already set while the request is in flight.
        sendMutation(RenameSimMutation.SetDeleting(true))
        viewModelScope.launch {
            // Any other FetchState posts nothing and leaves isDeleting set to true.
            when (val result = calraliaSDK.renameSim(simId, RenameSimRequest(newName))) {
                is FetchState.Content -> {
                    // Reload the renamed SIM and the order list
                    calraliaSDK.refreshSim(simId)
                    // Both refreshes run before the flag is lowered and Renamed is posted.
                    calraliaSDK.refreshOrders()
                    sendMutation(RenameSimMutation.SetDeleting(false))
                    postEffect(RenameOutcome.Renamed(newName))
                }
                is FetchState.Error -> {
                    val err = result.error
                    sendMutation(RenameSimMutation.SetDeleting(false))
                    // A NetworkError gets the offline label as its title, and any other error gets
                    // the generic title. Both cases take their message from errorMessage.
                    val title = if (err is NetworkError) LocaleHolder.offlineYouAreOfflineLabel else LocaleHolder.networkErrorTitle()
                    postEffect(RenameOutcome.Error(title, errorMessage(err)))
                }
                else -> Unit
            }
        }
    }

    private fun sendMutation(mutation: RenameSimMutation) {
        // Mutations go out through emitRight, and effects go out through emitLeft.
        emitRight(mutation)
    }

    private fun postEffect(effect: RenameOutcome) {
        emitLeft(effect)
    }
}

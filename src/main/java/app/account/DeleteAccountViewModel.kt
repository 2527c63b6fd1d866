/*
 * Drives the delete-account screen: handleIntent routes each intent to a coroutine on
 * viewModelScope that calls the SDK. Screen state in Model changes only through Mutation values
 * passed to emitRight, which transform applies; one-shot outcomes go out as Effect values through
 * emitLeft. Deleting sets a loading flag, deletes the account and logs out, then clears the flag
 * and reports success or an error.
 */
package app.account

import analytics.Mobilytics
import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.DeleteUserAccountRequest
import device.DeviceIdProvider
import dispatch.CardsDispatcher
import com.calralia.mobilytics.event.useraccount.MyAccountEvent
import com.calralia.sdk.model.DeleteReason
import fetch.fetchState
import fetch.fold
import mapper.ErrorMapper
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val calraliaSDK: CalraliaApi,
    private val getDeviceId: DeviceIdProvider,
    private val mobilytics: Mobilytics,
) : FlowViewModel<DeleteAccountViewModel.Model, DeleteAccountViewModel.Mutation, DeleteAccountViewModel.Effect>(
    Model()
) {
    /**
     * Starts with reasons Idle and isLoading false, the state handed to the superclass at
     * construction.
     */
    data class Model(
        val reasons: FetchState<List<DeleteReason>> = FetchState.Idle,
        val isLoading: Boolean = false,
    )

    sealed class Intent {
        data object GetReasons : Intent()
        data class DeleteAccount(val id: Int, val message: String?) : Intent()
    }

    sealed class Mutation {
        data class SetReasons(val reasons: FetchState<List<DeleteReason>>) : Mutation()
        data class SetLoading(val loading: Boolean) : Mutation()
    }

    sealed class Effect {
        data class DeleteSuccess(val message: String) : Effect()
        data class DeleteError(val message: String) : Effect()
    }

    /**
     * Each mutation replaces exactly one field of a copy and leaves the other unchanged.
     */
    override fun transform(model: Model, mutation: Mutation): Model = when (mutation) {
        is Mutation.SetReasons -> model.copy(reasons = mutation.reasons)
        is Mutation.SetLoading -> model.copy(isLoading = mutation.loading)
    }

    fun handleIntent(intent: Intent) = when (intent) {
        is Intent.GetReasons -> loadReasons()
        is Intent.DeleteAccount -> deleteAccount(intent.id, intent.message)
    }

    private fun loadReasons() {
        viewModelScope.launch {
            // The SDK result is stored as returned, so reasons goes from Idle straight to that
            // FetchState with no loading step set here.
            val reasons = calraliaSDK.getDeleteReasons()
            emitRight(Mutation.SetReasons(reasons))
        }
    }

    private fun deleteAccount(id: Int, message: String?) {
        viewModelScope.launch {
            // Tracking runs before any network call, so the event is recorded even when deletion
            // fails.
            mobilytics.track(MyAccountEvent(MyAccountEvent.Params(action = MyAccountEvent.Action.DELETE_ACCOUNT)))
            emitRight(Mutation.SetLoading(true))
            fetchState(CardsDispatcher) {
                // A failed delete response or a null device id raises before logout runs; the
                // delete response, not logout's result, is what onContent receives.
                val response = unwrapOrRaise(
                    calraliaSDK.deleteUserAccount(DeleteUserAccountRequest(id, message))
                )
                // Sign this device out once the account is gone
                val deviceId = nonNullOrRaise(getDeviceId())
                calraliaSDK.logout(deviceId)
                response
            }.fold(
                onLoading = {},
                onContent = { response ->
                    emitRight(Mutation.SetLoading(false))
                    emitLeft(Effect.DeleteSuccess(response.message))
                },
                onError = { error ->
                    emitRight(Mutation.SetLoading(false))
                    emitLeft(Effect.DeleteError(ErrorMapper.errorMessage(error)))
                }
            )
        }
    }
}

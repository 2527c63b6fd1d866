/*
 * Drives a password-change screen: the view sends an UpdatePassword intent, which becomes one SDK
 * call inside viewModelScope. The outcome is reported both as mutations folded into Model through
 * transform and as one-shot effects. Mutations go out through emitRight and effects through
 * emitLeft, both inherited from FlowViewModel. Loading is switched on and any earlier error
 * cleared before the request. On Content or Error, loading is switched off before the outcome is
 * recorded.
 */
package app.config3

import androidx.lifecycle.viewModelScope
import analytics.Mobilytics
import com.calralia.mobilytics.event.useraccount.MyAccountEvent
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import mapper.ErrorMapper
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.PasswordUpdateRequest
import kotlinx.coroutines.launch

class PasswordUpdateViewModel(
    private val calraliaSdk: CalraliaApi,
    private val analytics: Mobilytics,
) : FlowViewModel<PasswordUpdateViewModel.Model, PasswordUpdateViewModel.PasswordUpdateMutation, PasswordUpdateViewModel.PasswordUpdateEffect>(
    initialState = Model()
) {
    /**
     * Screen state; errorMessage holds the mapped failure text until the next attempt clears it,
     * and nothing in this class sets passwordUpdateState back to Idle once it reaches Success.
     */
    data class Model(
        val isLoading: Boolean = false,
        val passwordUpdateState: PasswordUpdateState = PasswordUpdateState.Idle,
        val errorMessage: String? = null,
    )

    sealed class PasswordUpdateIntent {
        data class UpdatePassword(
            val currentPassword: String,
            val newPassword: String,
            val passwordConfirmation: String,
        ) : PasswordUpdateIntent()
    }

    sealed class PasswordUpdateMutation {
        data class SetLoading(val loading: Boolean) : PasswordUpdateMutation()
        data class SetPasswordUpdateState(val state: PasswordUpdateState) : PasswordUpdateMutation()
        data class SetError(val message: String?) : PasswordUpdateMutation()
        data object ClearError : PasswordUpdateMutation()
    }

    sealed class PasswordUpdateEffect {
        data class Error(val message: String) : PasswordUpdateEffect()
        data object PasswordUpdateSuccess : PasswordUpdateEffect()
    }

    sealed class PasswordUpdateState {
        data object Idle : PasswordUpdateState()
        data object Success : PasswordUpdateState()
    }

    /**
     * FlowViewModel hook that reduces each emitted mutation onto the current model; for example,
     * SetError("x") followed by ClearError leaves errorMessage null.
     */
    override fun transform(model: Model, mutation: PasswordUpdateMutation): Model =
        applyMutation(model, mutation)

    /**
     * Public, so the same pure reduction can also be applied outside the flow, each branch copying
     * only its own field.
     */
    fun applyMutation(
        model: Model,
        mutation: PasswordUpdateMutation,
    ): Model = when (mutation) {
        is PasswordUpdateMutation.SetLoading -> model.copy(isLoading = mutation.loading)
        is PasswordUpdateMutation.SetPasswordUpdateState -> model.copy(passwordUpdateState = mutation.state)
        is PasswordUpdateMutation.SetError -> model.copy(errorMessage = mutation.message)
        is PasswordUpdateMutation.ClearError -> model.copy(errorMessage = null)
    }

    fun handleIntent(intent: PasswordUpdateIntent) {
        when (intent) {
            is PasswordUpdateIntent.UpdatePassword -> {
                updatePassword(
                    currentPassword = intent.currentPassword,
                    newPassword = intent.newPassword,
                    passwordConfirmation = intent.passwordConfirmation
                )
            }
        }
    }

    private fun updatePassword(
        currentPassword: String,
        newPassword: String,
        passwordConfirmation: String
    ) {
        // Each call starts a separate coroutine bound to the view model's lifetime, and the
        // analytics event is tracked before the request, whatever its outcome.
        viewModelScope.launch {
            analytics.track(MyAccountEvent(
                MyAccountEvent.Params(action = MyAccountEvent.Action.CHANGE_PASSWORD)
            ))

            emitRight(PasswordUpdateMutation.SetLoading(true))
            // Clearing after raising the loading flag means a retry hides the previous message
            // while the new request runs.
            emitRight(PasswordUpdateMutation.ClearError)

            val request = PasswordUpdateRequest(
                currentPassword = currentPassword,
                newPassword = newPassword,
                passwordConfirmation = passwordConfirmation
            )

            when (val result = calraliaSdk.updatePassword(request)) {
                is FetchState.Content -> {
                    val response = result.value
                    emitRight(PasswordUpdateMutation.SetLoading(false))
                    emitRight(PasswordUpdateMutation.SetPasswordUpdateState(
                        PasswordUpdateState.Success
                    ))
                    emitLeft(PasswordUpdateEffect.PasswordUpdateSuccess)
                }
                is FetchState.Error -> {
                    val error = result.error
                    emitRight(PasswordUpdateMutation.SetLoading(false))
                    // The same mapped message goes into state, where it stays for display, and
                    // into the Error effect, which is delivered once.
                    emitRight(PasswordUpdateMutation.SetError(ErrorMapper.errorMessage(error)))
                    emitLeft(PasswordUpdateEffect.Error(ErrorMapper.errorMessage(error)))
                }
                // Nothing is emitted here, so isLoading stays true from the SetLoading(true)
                // emitted before the call.
                FetchState.Idle -> { /* No action needed */ }
            }
        }
    }
}

/*
 * Runs two password operations against the SDK and reports their outcomes through two separate
 * flows. changePassword publishes Loading and then Success or Error to state. updatePassword
 * publishes only a final result to events, with no Loading step. Both are MutableSharedFlow with
 * no replay, so values emitted while nobody collects are lost.
 */
package com.calralia.editprofile.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.PasswordUpdateRequest
import coroutine.CoroutineLauncher
import app.fetch.flow.FetchState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import mapper.ErrorMapper

class ChangePasswordViewModel(private val sdk: SdkApi) : ViewModel() {

    sealed interface UpdateResult {
        data class Success(val canSetPassword: Boolean) : UpdateResult
        data class Error(val message: String) : UpdateResult
    }

    /**
     * This has the default setup with no replay or buffer, so emit suspends until every current
     * collector has taken the value.
     */
    private val mutableEvents = MutableSharedFlow<UpdateResult>()
    val events = mutableEvents.asSharedFlow()

    sealed interface PasswordState {
        data object Loading : PasswordState
        data object Success : PasswordState
        data class Error(val message: String, val showOtpScreen: Boolean) : PasswordState
    }

    /**
     * Same no-replay setup as events, so a screen that starts collecting after changePassword
     * finishes misses its result.
     */
    private val mutableState = MutableSharedFlow<PasswordState>()
    val state = mutableState.asSharedFlow()

    fun changePassword(email: String, password: String) {
        CoroutineLauncher.launch(viewModelScope) {
            mutableState.emit(PasswordState.Loading)

            when (val result = sdk.changePassword(email, password)) {
                is FetchState.Content -> {
                    mutableState.emit(PasswordState.Success)
                }

                is FetchState.Error -> {
                    val code = ErrorMapper.errorCode(result.error)
                    val message = ErrorMapper.errorMessage(result.error)
                    // showOtpScreen is true only for the no-timeout code; any other code gives
                    // false.
                    val showOtpScreen = code == "auth.change-email.no-timeout"
                    mutableState.emit(PasswordState.Error(message, showOtpScreen))
                }

                FetchState.Idle -> {
                    // Do nothing in idle state
                }
            }
        }
    }

    fun updatePassword(updateRequest: PasswordUpdateRequest, canSetPassword: Boolean) {
        CoroutineLauncher.launch(viewModelScope) {
            when (val result = sdk.updatePassword(updateRequest)) {
                is FetchState.Content -> {
                    // canSetPassword is not read here; it is only passed back to the caller in the
                    // Success event.
                    mutableEvents.emit(UpdateResult.Success(canSetPassword))
                }

                is FetchState.Error -> {
                    val message = ErrorMapper.errorMessage(result.error)
                    mutableEvents.emit(UpdateResult.Error(message))
                }

                FetchState.Idle -> {
                    // Do nothing in idle state
                }
            }
        }
    }

    companion object

}

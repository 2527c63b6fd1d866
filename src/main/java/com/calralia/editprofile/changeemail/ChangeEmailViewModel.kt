/*
 * Drives the change-email flow. As soon as it is created, it asks the SDK to start an email
 * change. It then lets the UI submit a four-digit PIN for verification. Before each SDK call it
 * publishes Loading into one state flow that starts at Idle, then publishes Idle, Success or
 * Error. retry sends the first request again.
 */
package com.calralia.editprofile.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.SdkApi
import coroutine.CoroutineLauncher
import app.fetch.flow.FetchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.localization.LocaleHolder
import app.localization.otpRequiredError
import mapper.ErrorMapper
import result.ApiError

class ChangeEmailViewModel(private val sdk: SdkApi) : ViewModel() {

    /**
     * This is a StateFlow, so a new collector gets the latest state at once, and a value equal to
     * the current one, such as the same Error twice, is not delivered again.
     */
    private val mutableState = MutableStateFlow<ChangeEmailState>(ChangeEmailState.Idle)
    val state = mutableState.asSharedFlow()

    sealed interface ChangeEmailState {
        data object Idle : ChangeEmailState
        data object Loading : ChangeEmailState
        data object Success : ChangeEmailState
        // terminal is true only for request errors whose code is not the sent code; PIN errors
        // keep the default false.
        data class Error(val message: String?, val terminal: Boolean = false) :
            ChangeEmailState
    }

    init {
        // Runs on construction, so the request goes out once per ViewModel before any UI call.
        requestEmailChange()
    }

    private fun requestEmailChange() {
        CoroutineLauncher.launch(viewModelScope) {
            mutableState.emit(ChangeEmailState.Loading)

            // A plain Content result only returns the screen to Idle.
            when (val result = sdk.changeEmail()) {
                is FetchState.Content -> mutableState.emit(ChangeEmailState.Idle)

                is FetchState.Error -> {
                    val error = result.error
                    // The no-timeout code counts as success rather than failure; every other code
                    // becomes an Error.
                    if (ErrorMapper.errorCode(error) == "auth.change-email.no-timeout") {
                        mutableState.emit(ChangeEmailState.Success)
                    } else {
                        mutableState.emit(
                            ChangeEmailState.Error(
                                ErrorMapper.errorMessage(result.error),
                                isNotSentError(result.error)
                            )
                        )
                    }
                }

                FetchState.Idle -> {
                    // Do nothing in idle state
                }
            }
        }
    }

    /**
     * This is true for any code other than the sent code. For example, a sent code gives false, so
     * that Error is not terminal.
     */
    private fun isNotSentError(error: ApiError) =
        ErrorMapper.errorCode(error) != "auth.change-email.sent"

    fun retry() {
        requestEmailChange()
    }

    fun verifyPin(pin: String?) {
        CoroutineLauncher.launch(viewModelScope) {
            // Rejects null and any length other than four before calling the SDK, so "123" emits
            // the OTP-required Error with no Loading. Only the length is checked, so any four
            // characters reach the SDK.
            if (pin == null || pin.length != 4) {
                mutableState.emit(
                    ChangeEmailState.Error(
                        LocaleHolder.otpRequiredError()
                    )
                )
                return@launch
            }

            mutableState.emit(ChangeEmailState.Loading)

            when (val result = sdk.verifyEmailPin(pin)) {
                FetchState.Idle -> {
                    // Do nothing in idle state
                }

                is FetchState.Content -> {
                    mutableState.emit(ChangeEmailState.Success)
                }

                is FetchState.Error -> {
                    mutableState.emit(ChangeEmailState.Error(ErrorMapper.errorMessage(result.error)))
                }
            }
        }
    }
}

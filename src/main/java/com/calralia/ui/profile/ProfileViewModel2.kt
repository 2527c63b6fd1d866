/*
 * Sends a user-name update through the SDK on the view model's coroutine scope and publishes its
 * progress as UpdateState events; it also reports whether the user is signed in through SSO.
 * updateUserName emits Loading first, then either Success with a localized message or Error with a
 * mapped message. An Idle result emits nothing further, so observers are left at Loading.
 */
package com.calralia.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.model.UserNameUpdate
import mapper.ErrorMapper
import app.fetch.flow.FetchState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.getAccountUpdatedMessage
import app.sdk.delegate.CalraliaApi
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase

class ProfileViewModel2(private val calraliaSDK: CalraliaApi, getIsSsoLoggedInUseCase: GetIsSsoLoggedInUseCase) :
    ViewModel() {

    /**
     * With no replay and no buffer, emit returns at once and drops the value when nothing collects
     * it, and otherwise waits until the sharing coroutine takes it.
     */
    private val mutableState = MutableSharedFlow<UpdateState>()
    /**
     * WhileSubscribed() with no timeout stops collecting mutableState the moment the last
     * collector leaves, so events emitted after that are lost.
     */
    val sharedState: SharedFlow<UpdateState> =
        mutableState.shareIn(
            viewModelScope,
            replay = 0,
            started = SharingStarted.WhileSubscribed()
        )

    private val isSsoLoggedInUseCase = getIsSsoLoggedInUseCase

    // An error or idle result counts as not logged in.
    suspend fun isSsoLoggedIn(): Boolean {
        var isLoggedIn = false
        // The error value is read but not used; only Content can make this true.
        when (val result = isSsoLoggedInUseCase.execute()) {
            is FetchState.Content -> isLoggedIn = result.value
            is FetchState.Error -> result.error
            FetchState.Idle -> Unit
        }
        return isLoggedIn
    }

    fun updateUserName(userNameUpdate: UserNameUpdate) {
        viewModelScope.launch {
            // Loading goes out before the SDK call, so the UI shows it even when the call fails.
            mutableState.emit(UpdateState.UpdateStateLoading)
            when (val result = calraliaSDK.updateUserName(userNameUpdate)) {
                is FetchState.Content -> {
                    mutableState.emit(
                        UpdateState.UpdateStateSuccess(
                            LocaleHolder.getAccountUpdatedMessage()
                        )
                    )
                }

                is FetchState.Error -> {
                    mutableState.emit(UpdateState.UpdateStateError(ErrorMapper.errorMessage(result.error)))
                }

                FetchState.Idle -> {
                    Unit
                }
            }
        }
    }

    sealed interface UpdateState {
        data class UpdateStateSuccess(val message: String) :
            UpdateState {
            /**
             * Omits the class-name prefix: UpdateStateSuccess("Saved") prints as
             * "Success(message=Saved)".
             */
            override fun toString(): String = "Success(message=$message)"
        }

        data class UpdateStateError(val message: String) :
            UpdateState {
            override fun toString(): String = "Error(message=$message)"
        }

        data object UpdateStateLoading : UpdateState {
            override fun toString(): String = "Loading"
        }
    }
}

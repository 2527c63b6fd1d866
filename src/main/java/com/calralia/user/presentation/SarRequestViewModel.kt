/*
 * Drives the screen for a SAR request through intents. The screen sends intents, lasting UI flags
 * live in a state flow, and one-off outcomes such as loading, success and redirect go out as
 * effects. Init reads a feature flag to set availability. Submit runs the use case, then either
 * changes the state to unavailable or errored or emits an effect. Each run is wrapped in
 * loading-on and loading-off effects.
 */
package com.calralia.user.presentation

import aj.SarRequestUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.user.usecase.SarRequestCode
import com.calralia.user.usecase.SarRequestUseCase
import ga.FeatureFlag
import ga.FeatureFlagUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SarRequestViewModel(
    val sarRequest: SarRequestUseCase,
    val featureFlagUseCase: FeatureFlagUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow(SarRequestUiState())
    val state = mutableState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SarRequestUiState(),
    )

    /**
     * This flow has no replay, so an effect emitted while nothing collects is lost rather than
     * queued.
     */
    private val mutableEffects = MutableSharedFlow<SarRequestEffect>()
    val effects = mutableEffects.asSharedFlow()

    /**
     * Each intent launches a coroutine, and each handler launches its own as well. So onIntent
     * returns at once, and two Submit intents can run side by side.
     */
    fun onIntent(intent: SarRequestIntent) {
        viewModelScope.launch {
            when (intent) {
                SarRequestIntent.Init -> updateSarFeatureFlag()
                SarRequestIntent.Submit -> submitSarRequest()
            }
        }
    }

    private fun updateSarFeatureFlag() {
        viewModelScope.launch {
            // A disabled SarRequest flag sets isUnavailable to true. An enabled flag clears it.
            mutableState.value = mutableState.value.copy(
                isUnavailable = !featureFlagUseCase.isEnabled(FeatureFlag.SarRequest),
            )
        }
    }
    private fun submitSarRequest() {
        viewModelScope.launch {
            mutableEffects.emit(SarRequestEffect.Loading(true))
            // A Left result sets the same isUnavailable flag that Init uses for a disabled
            // feature. A Right result carries a code: a success value, an error message or a
            // redirect url.
            sarRequest.execute().fold(
                ifLeft = {
                    mutableState.update { state -> state.copy(isUnavailable = true) }
                },
                ifRight = {
                    when (it) {
                        is SarRequestCode.Success ->
                            mutableEffects.emit(SarRequestEffect.Success(it.value))

                        is SarRequestCode.Error -> mutableState.update { state ->
                            state.copy(isError = true, errorMessage = it.message)
                        }

                        is SarRequestCode.Redirect ->
                            mutableEffects.emit(SarRequestEffect.Redirect(it.url))
                    }
                },
            )
            // This is sent after whichever branch ran, so loading is switched off on every path
            // that does not throw.
            mutableEffects.emit(SarRequestEffect.Loading(false))
        }
    }
}

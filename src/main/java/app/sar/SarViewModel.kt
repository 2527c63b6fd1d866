/*
 * Runs a screen that submits a SAR request and reflects feature-flag and SSO status. Lasting
 * screen data lives in mutableState and is exposed as state, while passing outcomes go out once
 * through events. isSsoLoggedIn is filled once, when the view model is built. Callers send
 * SarIntent values to handleIntent, which starts a coroutine for either the submit path or the
 * flag refresh. A submit emits Loading(true), then an event or a state change chosen by the use
 * case's result, then Loading(false).
 */
package app.sar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.EventTracker
import app.fetch.flow.FetchState
import com.calralia.user.usecase.SarRequestCode
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
import com.calralia.user.usecase.SarRequestUseCase
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SarViewModel(
    val sarRequest: SarRequestUseCase,
    val featureFlagUseCase: FeatureFlagChecker,
    private val eventManager: EventTracker,
    private val getIsSsoLoggedInUseCase: GetIsSsoLoggedInUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(State())

    /**
     * The sharing coroutine only runs while someone collects; until then, and for new collectors,
     * the default State() is the starting value.
     */
    val state = mutableState
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            State()
        )

    private val mutableIsSsoLoggedIn = MutableStateFlow(false)

    /**
     * Read-only view that stays false until the init lookup finishes.
     */
    val isSsoLoggedIn: StateFlow<Boolean> = mutableIsSsoLoggedIn

    init {
        // Anything but a loaded result counts as not logged in via SSO
        viewModelScope.launch {
            mutableIsSsoLoggedIn.update {
                when (val result = getIsSsoLoggedInUseCase.execute()) {
                    is FetchState.Content -> result.value
                    is FetchState.Error -> false
                    is FetchState.Idle -> false
                }
            }
        }
    }

    /**
     * With no replay or buffer, events emitted while nothing collects are lost, not delivered
     * later.
     */
    private val mutableEvents = MutableSharedFlow<SarState>()

    val events: SharedFlow<SarState> = mutableEvents.asSharedFlow()

    /**
     * Each intent gets its own coroutine, so two quick submits run side by side rather than in
     * turn.
     */
    fun handleIntent(intent: SarIntent) {
        viewModelScope.launch {
            when (intent) {
                SarIntent.Submit -> submitSarRequest()
                SarIntent.RefreshDisabled -> updateDisabledState()
            }
        }
    }

    /**
     * An enabled SarRequest flag gives isDisabled false; a disabled flag gives true.
     */
    private fun updateDisabledState() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(
                isDisabled = !featureFlagUseCase.isEnabled(FeatureFlag.SarRequest)
            )
        }
    }

    private fun submitSarRequest() {
        viewModelScope.launch {
            mutableEvents.emit(SarState.Loading(true))
            sarRequest.execute()
                .onRight {
                    // TooManyAttempts goes into lasting state so the limit message survives
                    // re-collection, while Disabled and Success are one-shot events.
                    when (it) {
                        is SarRequestCode.Disabled -> mutableEvents.emit(SarState.FailedRequestSar(it.message))
                        is SarRequestCode.TooManyAttempts -> mutableState.update { state ->
                            state.copy(
                                showLimitReached = true,
                                message = it.message
                            )
                        }

                        is SarRequestCode.Success -> mutableEvents.emit(SarState.ShowSuccessfullyRequestedSar(it.message))
                    }
                }
                .onLeft {
                    // A failed call disables the form instead of emitting an event.
                    mutableState.update { state ->
                        state.copy(isDisabled = true)
                    }
                }
            // Sent after whichever branch ran, so loading ends on both outcomes.
            mutableEvents.emit(SarState.Loading(false))
        }
    }
}

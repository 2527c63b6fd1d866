package com.calralia.additionalinfo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.getOrElse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.loaders.GetNetworksApnFromOperatorUseCase
import app.loaders.GetNetworksFromOperatorUseCase

/**
 * Loads networks or APNs for an operator and exposes the result as one state.
 */
class AdditionalInfoViewModel(
    private val getNetworksFromOperatorUseCase: GetNetworksFromOperatorUseCase,
    private val getNetworksApnFromOperatorUseCase: GetNetworksApnFromOperatorUseCase,
) : ViewModel() {

    sealed class Action(val operatorId: Int) {

        class LoadNetworks(
            operatorId: Int
        ) : Action(operatorId)

        class LoadApn(
            operatorId: Int
        ) : Action(operatorId)
    }

    private val mutableState: MutableStateFlow<CountryOperatorsState> =
        MutableStateFlow(CountryOperatorsState.LoadingState)

    private var loadJob: Job? = null

    /**
     * The starting value is LoadingState, so the screen shows its placeholder rows until the first
     * load finishes.
     */
    val state: StateFlow<CountryOperatorsState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = CountryOperatorsState.LoadingState,
    )

    /**
     * Each dispatch cancels the previous load before starting its own coroutine, so when loads
     * overlap, only the latest dispatch sets the state.
     */
    fun dispatch(action: Action) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = when (action) {
                is Action.LoadNetworks -> {
                    getNetworksFromOperatorUseCase(action.operatorId)
                }

                is Action.LoadApn -> {
                    getNetworksApnFromOperatorUseCase(action.operatorId)
                }
            }

            // A failed load ends in ErrorState.
            ensureActive()
            mutableState.value = result
                .map { CountryOperatorsState.SuccessState(it) }
                .getOrElse { CountryOperatorsState.ErrorState }
        }
    }
}

package com.calralia.additionalinfo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.getOrElse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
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
     * Each dispatch starts its own coroutine and none is cancelled, so when loads overlap,
     * whichever finishes last sets the state.
     */
    fun dispatch(action: Action) {
        viewModelScope.launch {
            val result = when (action) {
                is Action.LoadNetworks -> {
                    getNetworksFromOperatorUseCase(action.operatorId)
                }

                is Action.LoadApn -> {
                    getNetworksApnFromOperatorUseCase(action.operatorId)
                }
            }

            // A failed load ends in ErrorState.
            mutableState.value = result
                .map { CountryOperatorsState.SuccessState(it) }
                .getOrElse { CountryOperatorsState.ErrorState }
        }
    }
}

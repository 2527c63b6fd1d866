/*
 * Loads the networks or APN entries for an operator picked by id and exposes the outcome as
 * observable screen state. dispatch picks one of two use cases by action type, runs it in the view
 * model scope, and maps its Either result to a success or error state.
 */
package com.calralia.additionalinfo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loaders.GetNetworksApnFromOperatorUseCase
import app.loaders.GetNetworksFromOperatorUseCase
import arrow.core.Either
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CountryOperatorListingViewModel(
    private val getNetworksFromOperatorUseCase: GetNetworksFromOperatorUseCase,
    private val getNetworksApnFromOperatorUseCase: GetNetworksApnFromOperatorUseCase
) : ViewModel() {

    private val stateFlow = MutableStateFlow<CountryOperatorsState>(CountryOperatorsState.LoadingState)
    /**
     * Begins as LoadingState, and only dispatch writes the private flow behind it.
     */
    val state = stateFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        CountryOperatorsState.LoadingState
    )

    /**
     * actionId is passed unchanged to the chosen use case as the operator identifier.
     */
    sealed class Action(val actionId: Int) {
        class OperatorSelected(actionId: Int) : Action(actionId)
        class ApnOperatorSelected(actionId: Int) : Action(actionId)
    }

    private var dispatchJob: Job? = null

    /**
     * Each dispatch cancels the previous dispatch's coroutine and launches its own, so only the
     * latest selection's result reaches the state.
     */
    fun dispatch(action: Action) {
        dispatchJob?.cancel()
        // State is not reset to LoadingState here, so the previous result stays visible until the
        // new one arrives.
        dispatchJob = viewModelScope.launch {
            val actionResult = when (action) {
                is Action.ApnOperatorSelected -> getNetworksApnFromOperatorUseCase(action.actionId)
                is Action.OperatorSelected -> getNetworksFromOperatorUseCase(action.actionId)
            }

            // Left discards its error value; every failure becomes the same ErrorState.
            when (actionResult) {
                is Either.Right -> {
                    CountryOperatorsState.SuccessState(
                        countryOperators = actionResult.value
                    )
                }

                is Either.Left -> {
                    CountryOperatorsState.ErrorState
                }
            }.also { state ->
                stateFlow.value = state
            }
        }
    }
}

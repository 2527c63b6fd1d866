/*
 * Loads network or APN data for an integer key and exposes the outcome as a StateFlow that starts
 * at Loading. handleAction picks a use case by the action's subtype and runs it in viewModelScope.
 * Each result overwrites the state with Success carrying the value, or with Error. Calls are not
 * serialised, so the last one to finish wins.
 */
package com.calralia.additionalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b6.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import la.GetNetworksApnFromOperatorUseCase
import la.GetNetworksFromOperatorUseCase

class CountryOperatorListingViewModel(
    private val getNetworksFromOperatorUseCase: GetNetworksFromOperatorUseCase,
    private val getNetworksApnFromOperatorUseCase: GetNetworksApnFromOperatorUseCase
) : ViewModel() {

    private val mutableState =
        MutableStateFlow<OperatorListingState>(OperatorListingState.Loading)
    /**
     * Keeps the upstream shared only while there are collectors, and starts from Loading.
     */
    val uiState: StateFlow<OperatorListingState> = mutableState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        OperatorListingState.Loading
    )

    fun handleAction(action: Action) {
        viewModelScope.launch {
            val result = when (action) {
                is Action.NetworksAction -> getNetworksFromOperatorUseCase.execute(action.actionType)
                is Action.ApnAction -> getNetworksApnFromOperatorUseCase.execute(action.actionType)
            }
            // The error value is not passed on, so observers see only a bare Error state.
            mutableState.value = when (result) {
                is ApiResult.Success -> {
                    OperatorListingState.Success(result.value)
                }
                is ApiResult.Error -> {
                    result.error
                    OperatorListingState.Error
                }
            }
        }
    }

    /**
     * actionType is passed unchanged to whichever use case matches the subtype.
     */
    sealed class Action(val actionType: Int) {
        class NetworksAction(actionType: Int) : Action(actionType)
        class ApnAction(actionType: Int) : Action(actionType)
    }

}

/*
 * Holds the outcome of one GardaTix lookup as observable state. The state starts as Loading, and
 * loadInstallation replaces it with Success or Error once the use case answers.
 */
package com.calralia.offlinemode.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import data.adapters.GetGardaTixByIdUseCase

internal class GardaTixViewModel(
    private val getGardaTixByIdUseCase: GetGardaTixByIdUseCase,
) : ViewModel() {
    private val mutableState = MutableStateFlow<GardaTixState>(GardaTixState.Loading)

    val state: StateFlow<GardaTixState> =
        mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), GardaTixState.Loading)

    fun loadInstallation(id: Int) {
        viewModelScope.launch {
            // Exactly one of onRight and onLeft runs, so each call writes one state. Loading is
            // never set again, so a repeated call shows the previous result until the new one
            // arrives.
            getGardaTixByIdUseCase.execute(id).onRight {
                mutableState.value = GardaTixState.Success(it)
            }.onLeft {
                mutableState.value = GardaTixState.Error
            }
        }
    }
}

/*
 * Loads the GardaTix instruction list each time loadSaveEsimState is called and publishes the
 * result as an OfflineModeSaveEsimState through a flow that starts at Loading. A failed lookup
 * becomes Error, an empty list becomes Empty, and a non-empty list becomes Success with entries
 * split by install status. Nothing resets the state to Loading between calls, so a repeat call
 * replaces the old result only when it finishes.
 */
package com.calralia.offlinemode.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.offlinemode.OfflineModeSaveEsimState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import wd.GardaTix
import wg.GetGardaTixInstructionListUseCase

class OfflineModeSaveEsimViewModel(
    private val getGardaTixInstructionListUseCase: GetGardaTixInstructionListUseCase,
) : ViewModel() {

    private val state: MutableStateFlow<OfflineModeSaveEsimState> = MutableStateFlow(
        OfflineModeSaveEsimState.Loading
    )
    /**
     * Read-only view of state, so observers using getStateFlow cannot change it.
     */
    private val stateFlow: StateFlow<OfflineModeSaveEsimState> = state

    fun loadSaveEsimState() {
        viewModelScope.launch {
            when (val gardaTixList = getGardaTixInstructionListUseCase(false)) {
                is Either.Left -> {
                    state.value = OfflineModeSaveEsimState.Error
                }
                is Either.Right -> {
                    val list = gardaTixList.value
                    val nextState =
                        if (list.isNotEmpty()) {
                            val installedSimList = mutableListOf<GardaTix>()
                            val notInstalledSimList = mutableListOf<GardaTix>()
                            list.forEach { gardaTix ->
                                if (gardaTix.isInstalled == true) {
                                    installedSimList.add(gardaTix)
                                } else {
                                    notInstalledSimList.add(gardaTix)
                                }
                            }
                            // Pair order is not installed first, installed second; for [A
                            // installed, B null] this gives Pair([B], [A]).
                            OfflineModeSaveEsimState.Success(
                                Pair(
                                    notInstalledSimList,
                                    installedSimList
                                )
                            )
                        } else {
                            OfflineModeSaveEsimState.Empty
                        }
                    state.value = nextState
                }
            }
        }
    }

    fun getStateFlow(): StateFlow<OfflineModeSaveEsimState> {
        return stateFlow
    }

    private var position: Int = 1111

    fun setPosition(position: Int) {
        this.position = position
    }
}

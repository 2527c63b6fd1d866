/*
 * Loads one GardaTix item by id into a detail state and picks the access-data button style from
 * remote config. The state starts at Loading and moves to Success or Error each time a
 * loadGardaTix call completes.
 */
package com.calralia.offlinemode.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import gardatix.GetGardaTixByIdUseCase
import remoteconfig.RemoteConfigKey
import remoteconfig.RemoteConfigUseCase
import accessdata.ButtonStyle

class OfflineModeGardaTixDetailViewModel(
    private val getGardaTixByIdUseCase: GetGardaTixByIdUseCase,
    private val remoteConfigUseCase: RemoteConfigUseCase
) : ViewModel() {

    private val _state = MutableStateFlow<GardaTixDetailState>(
        GardaTixDetailState.Loading
    )
    /**
     * Shared as a StateFlow while it has subscribers, starting from Loading.
     */
    val state: StateFlow<GardaTixDetailState> = _state.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        GardaTixDetailState.Loading
    )

    fun accessDataButtonStyle(): ButtonStyle {
        // Compares the remote config string with each style's value, and any unmatched string
        // falls back to SIDE_BUTTON.
        return when (remoteConfigUseCase.getString(RemoteConfigKey.AccessDataModuleStyle)) {
            ButtonStyle.BOTTOM_BUTTON.value -> ButtonStyle.BOTTOM_BUTTON
            ButtonStyle.SIDE_BUTTON.value -> ButtonStyle.SIDE_BUTTON
            ButtonStyle.HIDE_BUTTON.value -> ButtonStyle.HIDE_BUTTON
            else -> ButtonStyle.SIDE_BUTTON
        }
    }

    fun loadGardaTix(gardaTixId: Int) {
        // Each call starts its own coroutine without cancelling earlier ones, so with overlapping
        // calls the last one to finish sets the state. The Error state keeps no detail of the
        // failure.
        viewModelScope.launch {
            getGardaTixByIdUseCase(gardaTixId).fold(
                ifRight = { gardaTix ->
                    _state.value = GardaTixDetailState.Success(gardaTix)
                },
                ifLeft = {
                    _state.value = GardaTixDetailState.Error
                }
            )
        }
    }
}

/*
 * Runs the injected root check on the view-model scope and publishes its Boolean result. The
 * private flow replays the latest result to late collectors, and isRooted re-shares it, also
 * replaying one value, while it has subscribers.
 */
package com.calralia.startup.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.RootDetector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class RootCheckerViewModel(private val isDeviceRooted: RootDetector) : ViewModel() {
    private val rootResult = MutableSharedFlow<Boolean>(replay = 1)
    val isRooted: SharedFlow<Boolean> =
        rootResult.shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            replay = 1
        )

    /**
     * Each call launches a separate check, so several calls emit in completion order and the last
     * to finish is replayed.
     */
    fun checkRoot() {
        viewModelScope.launch {
            rootResult.emit(isDeviceRooted.isRooted())
        }
    }
}

/*
 * Exposes whether the celebration should show as a read-only flow, loaded once at creation and
 * overwritten when refreshCelebration runs.
 */
package com.calralia.startup.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import celebration.SetShouldShowCelebrationUseCase
import celebration.ShouldShowCelebrationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TenMillionUsersCelebrationViewModel(
    private val shouldShowCelebrationUseCase: ShouldShowCelebrationUseCase,
    private val setShouldShowCelebrationUseCase: SetShouldShowCelebrationUseCase
) : ViewModel() {

    private val mutableShowCelebration = MutableStateFlow(false)
    /**
     * Shares the mutable state only while collected, starting at false, so the UI sees false until
     * the initial load finishes.
     */
    val showCelebration: StateFlow<Boolean> = mutableShowCelebration.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        false
    )

    init {
        viewModelScope.launch {
            // Runs asynchronously in viewModelScope, so this result arrives after construction
            // returns.
            mutableShowCelebration.value = shouldShowCelebrationUseCase()
        }
    }

    // Stores that the celebration should no longer be shown and publishes the stored result.
    fun refreshCelebration() {
        viewModelScope.launch {
            // The lambda ignores the current value and takes whatever the setter returns.
            mutableShowCelebration.update { setShouldShowCelebrationUseCase(false) }
        }
    }
}

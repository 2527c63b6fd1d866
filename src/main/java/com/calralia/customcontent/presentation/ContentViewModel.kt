/*
 * Loads content by key and exposes the outcome as a state flow. dispatch launches the use case
 * call in the view model scope and returns the shared flow at once, before the result is written,
 * so Loading is only the starting value.
 */
package com.calralia.customcontent.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.customcontent.domain.CustomContent
import com.calralia.sdk.model.Content
import content.GetContentByKeyUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ContentViewModel(
    private val getContentByKeyUseCase: GetContentByKeyUseCase
) : ViewModel() {
    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Shared in the view model scope only while it has collectors, starting from Loading.
     */
    private val state = mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.Loading)

    fun dispatch(action: Action): StateFlow<UiState> {
        viewModelScope.launch {
            when (action) {
                is Action.OpenContentWithKey -> {
                    val key = action.key
                    val result = getContentByKeyUseCase.invoke(key.id)
                    // Right becomes Success with the content, and any Left becomes Error with its
                    // value dropped. Nothing resets the state to Loading first, so a repeat
                    // dispatch shows the previous outcome until this write.
                    mutableState.value = when (result) {
                        is Either.Right -> UiState.Success(result.value)
                        is Either.Left -> UiState.Error
                    }
                }
            }
        }
        return state
    }

    sealed interface Action {
        data class OpenContentWithKey(val key: CustomContent) : Action
    }

    sealed interface UiState {
        data object Loading : UiState
        data object Error : UiState
        data class Success(val content: Content) : UiState
    }
}

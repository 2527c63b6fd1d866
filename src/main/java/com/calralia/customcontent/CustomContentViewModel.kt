/*
 * Turns an open-content action into a loading, success or error state. dispatch starts the lookup
 * by key id in the view model scope and returns the shared state flow at once; that flow starts at
 * Loading and later holds Success or Error.
 */
package com.calralia.customcontent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.customcontent.domain.CustomContent
import com.calralia.sdk.model.Content
import content.GetContentByKeyUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CustomContentViewModel(
    private val getContentByKeyUseCase: GetContentByKeyUseCase,
) : ViewModel() {
    private val mutableState = MutableStateFlow<State>(State.Loading)
    private val state = mutableState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        State.Loading
    )

    fun dispatch(action: Action): StateFlow<State> {
        viewModelScope.launch {
            mutableState.value = when (action) {
                is Action.OpenContentWithKey -> {
                    // The use case result is folded into one state: a left value becomes Error and
                    // a right value becomes Success with the content. A later dispatch keeps the
                    // previous state until its own lookup finishes.
                    getContentByKeyUseCase.invoke(action.key.id).fold(
                        ifLeft = { State.Error },
                        ifRight = { State.Success(it) },
                    )
                }
            }
        }
        return state
    }

    sealed interface Action {
        data class OpenContentWithKey(val key: CustomContent) : Action
    }

    interface State {

        data object Loading : State

        data class Success(val content: Content) : State

        data object Error : State
    }
}

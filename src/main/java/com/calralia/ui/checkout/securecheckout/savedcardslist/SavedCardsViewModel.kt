/*
 * Fetches the user's saved cards through CalraliaApi and exposes the outcome as
 * SavedCardsViewState. loadCards sets Loading, waits for getUserCards, and then maps content to
 * the card list or an error to a mapped message. The fragment collects state.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import mapper.ErrorMapper
import app.fetch.flow.FetchState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sdk.delegate.CalraliaApi

@HiltViewModel
class SavedCardsViewModel @Inject constructor(
    private val sdk: CalraliaApi
) : ViewModel() {

    private val mutableState = MutableStateFlow<SavedCardsViewState>(SavedCardsViewState.Loading)
    /**
     * state wraps mutableState with stateIn, starting with Loading. WhileSubscribed() shares
     * upstream only while at least one collector is active.
     */
    val state: StateFlow<SavedCardsViewState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = SavedCardsViewState.Loading
    )

    fun loadCards() {
        viewModelScope.launch {
            // The state goes back to Loading before each fetch, so repeated calls show the
            // indicator again.
            mutableState.update { SavedCardsViewState.Loading }
            when (val result = sdk.getUserCards()) {
                // Idle leaves the state at Loading.
                FetchState.Idle -> Unit
                is FetchState.Content -> {
                    mutableState.update { SavedCardsViewState.Content(result.value) }
                }

                is FetchState.Error -> {
                    // ErrorMapper turns the error into the text stored in the Error state.
                    val message = ErrorMapper.errorMessage(result.error)
                    mutableState.update { SavedCardsViewState.Error(message) }
                }
            }
        }
    }
}

/*
 * Holds the saved-card list state for a screen: loadCards resets it to Loading, asks the SDK for
 * saved cards, and replaces it with Loaded or with an Error built from the failure.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.sdk.CalraliaSDK
import errors.errorEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import response.SdkResult

class SavedCardListViewModel(
    private val sdk: CalraliaSDK
) : ViewModel() {

    private val uiState = MutableStateFlow<CardListState>(CardListState.Loading)

    /**
     * Upstream collection runs only while someone collects, and Loading is the initial value.
     */
    val cardsFlow = uiState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), CardListState.Loading)

    fun loadCards() {
        viewModelScope.launch {
            uiState.value = CardListState.Loading
            // Any other result kind leaves the state at Loading.
            when (val result = sdk.getSavedCards()) {
                is SdkResult.Success -> {
                    uiState.value = CardListState.Loaded(result.value)
                }
                is SdkResult.Failure -> {
                    uiState.value = CardListState.Error(result.value.errorEntity())
                }

                else -> Unit
            }
        }
    }
}

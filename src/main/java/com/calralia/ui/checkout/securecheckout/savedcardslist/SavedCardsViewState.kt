package com.calralia.ui.checkout.securecheckout.savedcardslist

import com.calralia.sdk.model.CreditCard

// Written from SavedCardsViewModel and SavedCardsListFragment, which read it: the saved-card
// list's loading, loaded and failed states.
sealed interface SavedCardsViewState {
    data object Loading : SavedCardsViewState

    data class Content(val cards: List<CreditCard>) : SavedCardsViewState

    data class Error(val message: String?) : SavedCardsViewState
}

package actions

import com.calralia.sdk.model.CreditCard

// Written from its callers (SavedCardsFragment implements it, CreditCardsView hands it to the saved
// cards' adapter and holder): a card's edit and delete taps, and the screen's loading.
interface CreditCardsViewActions {
    fun onEditCardClicked(cardModel: CreditCard)
    fun onDeleteCardClicked(cardModel: CreditCard)
    fun showLoading()
    fun hideLoading()
}

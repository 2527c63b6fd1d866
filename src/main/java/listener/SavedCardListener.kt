package listener

import com.calralia.sdk.model.CreditCard

interface SavedCardListener {
    fun onSelectCard(card: CreditCard)
    fun onRemoveCard(card: CreditCard)
}

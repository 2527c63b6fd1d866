package card

import com.stripe.android.model.CardBrand

/**
 * Told each time the card brand of an entered number changes.
 */
internal interface CardBrandListener {
    fun onCardBrandChanged(brand: CardBrand)
}

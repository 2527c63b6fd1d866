/*
 * Empty card-brand listener that ignores every brand change.
 */
package card

import com.stripe.android.model.CardBrand

internal object NoOpCardBrandListener : CardBrandListener {
    override fun onCardBrandChanged(brand: CardBrand) = Unit
}

package com.calralia.util

import com.calralia.model.Promotion
import pricing.CurrencySymbol
import pricing.formatPrice

/**
 * Legacy prices are formatted in dollars with the cents kept; multicurrency prices come already
 * formatted.
 */
internal fun Promotion.displayPrice(): String {
    return when (this) {
        is Promotion.Legacy -> this.price.toFloat()
            .formatPrice(removeCents = false, currencySymbol = CurrencySymbol.SYMBOL_DOLLAR_WITHUS)
        is Promotion.Multicurrency -> this.price.formatted
    }
}

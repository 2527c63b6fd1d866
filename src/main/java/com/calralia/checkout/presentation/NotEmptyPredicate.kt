package com.calralia.checkout.presentation

import collection.CountryItemList

internal class NotEmptyPredicate {

    /**
     * False when not freemium, null when freemium without cards, otherwise whether cards exist.
     */
    suspend fun evaluate(cards: CountryItemList?, isFreemium: Boolean): Boolean? =
        when {
            !isFreemium -> false
            cards != null -> cards.isNotEmpty()
            else -> null
        }
}

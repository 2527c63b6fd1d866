/*
 * Returns false when not freemium, null when no card list is given, and otherwise whether the list
 * is non-empty.
 */
package com.calralia.checkout.presentation

import kotlinx.collections.immutable.ImmutableList

internal class NotEmptyPredicate {

    suspend fun evaluate(cards: ImmutableList<*>?, isFreemium: Boolean): Boolean? =
        when {
            !isFreemium -> false
            cards != null -> cards.isNotEmpty()
            else -> null
        }
}

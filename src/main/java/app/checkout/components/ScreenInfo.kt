/*
 * Models the rows of a checkout screen. A row is either a saved card, with ids, alias, selection
 * state and scheme, or a navigation entry whose scheme is always CardScheme.UNKNOWN.
 */
package app.checkout.components

import app.card.CardScheme

sealed class ScreenInfo(
    open val schema: CardScheme
) {

    data class CardInfo(
        val internalId: Int?,
        val cardId: String,
        val isSelected: Boolean,
        val alias: String?,
        override val title: String,
        override val caption: String,
        override val schema: CardScheme
    ) : ScreenInfo(schema)

    data class NavigationInfo(
        override val title: String,
        override val caption: String
    ) : ScreenInfo(CardScheme.UNKNOWN)

    abstract val title: String
    abstract val caption: String
}

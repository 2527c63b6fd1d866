/*
 * Models a serializable ranking entry in two shapes: nullable plain-number amounts, or Price
 * amounts that also include a remaining amount.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
sealed class NextRanking {
    abstract val title: String?

    @Serializable
    class Legacy(
        override val title: String?,
        val amount: Double?,
        val paidAmount: Double?
    ) : NextRanking()

    /**
     * Unlike Legacy, all three amounts here are non-null.
     */
    @Serializable
    class MultiCurrency(
        override val title: String?,
        val amount: Price,
        val paidAmount: Price,
        val remainingAmount: Price
    ) : NextRanking()
}

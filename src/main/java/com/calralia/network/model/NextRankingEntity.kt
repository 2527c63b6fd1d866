/*
 * Describes the next ranking in two serializable shapes: plain numeric amounts, or PriceEntity
 * amounts that add a remaining amount.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.PriceEntity

@Serializable
sealed interface NextRankingEntity {

    /**
     * Amounts are bare Doubles with no currency, and each field may be null.
     */
    @Serializable
    data class Legacy(
        val title: String?,
        val amount: Double?,
        @SerialName("paid_amount")
        val paidAmount: Double?,
    ) : NextRankingEntity

    /**
     * Unlike Legacy, every amount here is a non-null PriceEntity.
     */
    @Serializable
    data class MultiCurrency(
        val title: String?,
        val amount: PriceEntity,
        @SerialName("paid_amount")
        val paidAmount: PriceEntity,
        @SerialName("remaining_amount")
        val remainingAmount: PriceEntity,
    ) : NextRankingEntity
}

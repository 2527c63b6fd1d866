/*
 * Describes a serialized ranking tier with gradient colors, cashback and an optional next tier,
 * and computes the Double gap to that tier.
 */
package com.calralia.shared.model

import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RankingEntity(
    val title: String?,
    val code: String?,
    @SerialName("gradient_start") val gradientStart: String?,
    @SerialName("gradient_end") val gradientEnd: String?,
    val cashback: Double?,
    @SerialName("next_ranking") val nextRanking: NextRankingEntity?,
    val image: ImageEntity?
)

fun RankingEntity.nextLevelPurchaseGap() : Double {
    /**
     * Unlike remainingAmount, a missing amount counts as 0 here, so no amount with 30.0 paid gives
     * -30.0.
     */
    return (this.nextRanking?.amount ?: 0.0) - (this.nextRanking?.paidAmount ?: 0.0)
}

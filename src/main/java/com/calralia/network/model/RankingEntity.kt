/*
 * Decodes a loyalty rank with kotlinx.serialization. Because the class is sealed and serializable,
 * decoding as RankingEntity picks Legacy or Multicurrency from a class discriminator in the JSON,
 * not from the fields present. Snake_case keys map to the properties through @SerialName.
 */
package com.calralia.network.model

import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A loyalty rank in the two shapes the backend sends: Legacy with plain amounts in its next rank,
 * Multicurrency with prices.
 */
@Serializable
sealed class RankingEntity {
    /**
     * Both subclasses override these six, so callers can read them from either shape. nextRanking
     * stays on the subclasses because its type differs between them.
     */
    abstract val title: String?
    abstract val code: String?
    abstract val gradientStart: String?
    abstract val gradientEnd: String?
    abstract val cashback: Double?
    abstract val image: ImageEntity?

    @Serializable
    class Legacy(
        override val title: String?,
        override val code: String?,
        @SerialName("gradient_start") override val gradientStart: String?,
        @SerialName("gradient_end") override val gradientEnd: String?,
        override val cashback: Double?,
        @SerialName("next_ranking") val nextRanking: NextRankingEntity.Legacy?,
        override val image: ImageEntity?,
    ) : RankingEntity()

    /**
     * id is the only property here with a default, so it may be missing from the JSON and then
     * decodes as null.
     */
    @Serializable
    class Multicurrency(
        val id: Int? = null,
        override val title: String?,
        override val code: String?,
        @SerialName("gradient_start") override val gradientStart: String?,
        @SerialName("gradient_end") override val gradientEnd: String?,
        override val cashback: Double?,
        @SerialName("next_ranking") val nextRanking: NextRankingEntity.MultiCurrency?,
        override val image: ImageEntity?,
    ) : RankingEntity()
}

package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//region Ranking Models

@Serializable
internal data class RankingEntity(
    val id: Int,
    val title: String,
    val code: String,
    @SerialName("gradient_start") val gradientStart: String,
    @SerialName("gradient_end") val gradientEnd: String,
    val image: ImageEntity,
    val cashback: Double?,
    @SerialName("next_ranking") val nextRanking: NextRankingEntity?,
)

package com.calralia.model

import kotlinx.serialization.Serializable

/**
 * A loyalty tier with its colours and cashback rate; nextRanking is absent at the top tier.
 */
@Serializable
data class Ranking(
    val id: Int,
    val title: String,
    val code: String,
    val gradientEnd: String,
    val gradientStart: String,
    val image: Image,
    val cashback: Double?,
    val nextRanking: NextRanking?,
)

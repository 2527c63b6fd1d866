/*
 * A ranking tier with gradient colours and an image, plus optional cashback and next tier.
 */
package com.calralia.sdk.model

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

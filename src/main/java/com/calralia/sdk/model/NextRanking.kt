/*
 * Serializable progress toward the next ranking: target, paid and remaining prices, plus optional
 * remaining text.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class NextRanking(
    val title: String,
    val amount: Price,
    val paidAmount: Price,
    val remainingAmount: Price,
    val defaultRemainingAmount: String?
)

/*
 * Serializable ranking record pairing a title with PriceEntity amounts under snake_case keys; only
 * defaultRemainingAmount is nullable, and it is a plain String.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NextRankingEntity(
    val title: String,
    val amount: PriceEntity,
    @SerialName("paid_amount")
    val paidAmount: PriceEntity,
    @SerialName("remaining_amount")
    val remainingAmount: PriceEntity,
    @SerialName("default_remaining_amount")
    val defaultRemainingAmount: String?,
)

/*
 * Serializable record of one destination asset, with order link, status, day counts, remaining and
 * total amounts, and an unlimited flag. Activation and expiry timestamps may be absent and then
 * decode to null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All timestamps stay as raw strings, so parsing them is left to the caller.
 */
@Serializable
data class UniversalSimDestinationAssetEntity(
    val id: Int,
    @SerialName("order_id") val orderId: Int,
    val status: String,
    val days: Int,
    @SerialName("remaining_days") val remainingDays: Int,
    val type: String,
    val remaining: Long,
    val total: Long,
    @SerialName("is_unlimited") val isUnlimited: Boolean,
    @SerialName("created_at") val createdAt: String,
    @SerialName("activated_at") val activatedAt: String? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
)

/*
 * Holds one SIM asset decoded from JSON, with @SerialName mapping snake_case keys to properties
 * and nested objects decoding into their own entity types.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only activatedAt and expiredAt have defaults, so only they may be absent from the JSON.
 */
@Serializable
internal data class UniversalSimAssetEntity(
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
    @SerialName("universal_sim") val universalSim: UniversalSimEntity,
    val destination: UniversalSimAssetDestinationEntity,
)

/*
 * Serializable SIM usage record read from snake_case JSON; only id must be non-null, all other
 * fields accept null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The remaining_text and remaining_voice keys map to the shorter properties text and voice, while
 * the total_text and total_voice keys keep full names.
 */
@Serializable
internal data class SimUsageEntity(
    val id: Int,
    val remaining: Int?,
    val total: Int?,
    @SerialName("expired_at")
    val expiredAt: String?,
    @SerialName("is_unlimited")
    val isUnlimited: Boolean?,
    @SerialName("is_unlimited_text")
    val isUnlimitedText: Boolean?,
    @SerialName("is_unlimited_voice")
    val isUnlimitedVoice: Boolean?,
    val status: String?,
    @SerialName("remaining_text")
    val text: Int?,
    @SerialName("remaining_voice")
    val voice: Int?,
    @SerialName("total_voice")
    val totalVoice: Int?,
    @SerialName("total_text")
    val totalText: Int?
)

/*
 * Decoded from JSON via kotlinx.serialization, this holds one SIM usage record: remaining amounts
 * against totals, voice and text counts, separate unlimited flags, a status and an optional
 * expiry.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The validity and days keys may be absent from the JSON, defaulting to an empty string and zero.
 */
@Serializable
data class SimUsageWithValidityEntity(
    val id: Int,
    val remaining: Int,
    @SerialName("remaining_voice")
    val voice: Int,
    @SerialName("total_voice")
    val totalVoice: Int,
    @SerialName("total_text")
    val totalText: Int,
    @SerialName("remaining_text")
    val text: Int,
    val total: Int,
    @SerialName("expired_at")
    val expiredAt: String?,
    @SerialName("is_unlimited")
    val isUnlimited: Boolean,
    @SerialName("is_unlimited_text")
    val isUnlimitedText: Boolean,
    @SerialName("is_unlimited_voice")
    val isUnlimitedVoice: Boolean,
    val status: String,
    val validity: String = "",
    val days: Int = 0
)

/*
 * Usage snapshot for one SIM: remaining and total amounts, text and voice figures, unlimited
 * flags, status, expiry and update value.
 */
package com.calralia.sdk.model

data class SimUsage(
    val id: Int,
    val remaining: Int?,
    val total: Int?,
    val expiredAt: String?,
    val isUnlimited: Boolean?,
    val isUnlimitedText: Boolean?,
    val isUnlimitedVoice: Boolean?,
    val status: String?,
    val updated: Long,
    val text: Int?,
    val voice: Int?,
    val totalText: Int?,
    val totalVoice: Int?
)

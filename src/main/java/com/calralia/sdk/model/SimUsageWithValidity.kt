package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Sim usage response model
 *
 * @property remaining Remaining data
 * @property expiredAt Expiration date of the usage
 * @property isUnlimited Indicates if the usage is unlimited
 * @property isUnlimitedText Indicates if unlimited text messages
 * @property isUnlimitedVoice Indicates if unlimited voice messages
 * @property status Usage status
 * @property updated Timestamp of the last update
 * @property text Number of text messages
 * @property voice Number of voice messages
 * @property totalText Total text messages
 * @property totalVoice Total voice messages
 * @property validity Validity of remaining time
 * @property id Usage identifier
 * @property total Total data allocated
 * @property days Remaining days until expiration
 */
@Serializable
data class SimUsageWithValidity(
    val id: Int,
    val remaining: Int,
    val total: Int,
    val expiredAt: String?,
    val isUnlimited: Boolean,
    val isUnlimitedText: Boolean,
    val isUnlimitedVoice: Boolean,
    val status: String,
    val updated: Long,
    val text: Int,
    val voice: Int,
    val totalText: Int,
    val totalVoice: Int,
    val validity: String,
    val days: Int
)

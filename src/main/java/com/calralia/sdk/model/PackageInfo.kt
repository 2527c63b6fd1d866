/*
 * Describes a package's remaining counts, status, date strings and nested Package as a
 * serializable record.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Only id is non-nullable; every other property accepts null.
 */
@Serializable
data class PackageInfo(
    val id: Int,
    val remaining: Int?,
    val remainingVoice: Int?,
    val remainingText: Int?,
    val status: String?,
    val expiredAt: String?,
    val canActivate: Boolean?,
    val isExpired: Boolean?,
    val pack: Package?,
    val activateUntil: String?,
    val graceDate: String?,
)

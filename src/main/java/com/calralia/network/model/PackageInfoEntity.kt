/*
 * Serializable model of a package's usage state decoded from JSON: remaining quota, status, expiry
 * and activation dates, and the nested legacy package.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so explicit JSON nulls decode; the "package" key maps to pack
 * because package is a Kotlin keyword.
 */
@Serializable
data class PackageInfoEntity(
    val id: Int?,
    val remaining: Int?,
    @SerialName("remaining_voice") val remainingVoice: Int?,
    @SerialName("remaining_text") val remainingText: Int?,
    val status: String?,
    @SerialName("expired_at") val expiredAt: String?,
    @SerialName("can_activate") val canActivate: Boolean?,
    @SerialName("is_expired") val isExpired: Boolean?,
    @SerialName("package") val pack: PackageEntity.Legacy?,
    @SerialName("activate_until") val activateUntil: String?,
    @SerialName("grace_date") val graceDate: String?,
)

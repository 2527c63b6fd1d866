/*
 * Maps snake_case JSON keys for a held package onto camelCase properties through
 * kotlinx.serialization, with the package's own details nested as a PackageEntity under the
 * "package" key.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-nullable, and date fields such as expiredAt and graceDate stay as unparsed
 * strings.
 */
@Serializable
internal data class PackageInfoEntity(
    @SerialName("id")
    val id: Int,
    @SerialName("remaining")
    val remaining: Int?,
    @SerialName("remaining_voice")
    val remainingVoice: Int?,
    @SerialName("remaining_text")
    val remainingText: Int?,
    @SerialName("status")
    val status: String?,
    @SerialName("expired_at")
    val expiredAt: String?,
    @SerialName("can_activate")
    val canActivate: Boolean?,
    @SerialName("is_expired")
    val isExpired: Boolean?,
    @SerialName("package")
    val pack: PackageEntity?,
    @SerialName("activate_until")
    val activateUntil: String?,
    @SerialName("grace_date")
    val graceDate: String?
)

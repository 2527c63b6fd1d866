/*
 * Holds one trusted-device record decoded from JSON with kotlinx.serialization, where snake_case
 * keys map to camelCase properties.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; any other absent key decodes to null.
 */
@Serializable
internal data class TrustedDeviceEntity(
    val id: Int,
    val device: String? = null,
    val channel: String? = null,
    val location: String? = null,
    val ip: String? = null,
    @SerialName("verified_at")
    val verifiedAt: String? = null,
    @SerialName("this_device")
    val thisDevice: Boolean? = null,
    @SerialName("is_associated")
    val isAssociated: Boolean? = null,
)

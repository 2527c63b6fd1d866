/*
 * Serializable issuer device id, name and type, read from snake_case JSON keys.
 */
package com.calralia.sdk.internal.network.model.mappers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing issuer_device_type decodes to null.
 */
@Serializable
internal data class GetUniversalSimEntity(
    @SerialName("issuer_device_id") val issuerDeviceId: String,
    @SerialName("issuer_device_name") val issuerDeviceName: String,
    @SerialName("issuer_device_type") val issuerDeviceType: String? = null,
)

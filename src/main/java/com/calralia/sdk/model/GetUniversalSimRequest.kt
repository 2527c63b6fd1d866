/*
 * Serializable request holding the issuing device's id, name and optional type.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class GetUniversalSimRequest(
    val issuerDeviceId: String,
    val issuerDeviceName: String,
    val issuerDeviceType: DeviceType? = null,
)

/*
 * Serializable device body where deviceId goes on the wire as device_id and the token may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceBody(
    val platform: String,
    @SerialName(value = "device_id")
    val deviceId: String,
    val token: String?
)

/*
 * Request body for logout, serialized with the device id under device_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class LogoutBody(
    @SerialName("device_id") val deviceId: String,
)

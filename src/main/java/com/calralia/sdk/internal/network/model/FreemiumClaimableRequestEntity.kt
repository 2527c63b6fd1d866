/*
 * Serializable payload of five strings (device, fingerprint, timestamp, app, hmac); deviceId is
 * written and read under the JSON key device_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FreemiumClaimableRequestEntity(
    @SerialName("device_id") val deviceId: String,
    val fingerprint: String,
    val timestamp: String,
    val app: String,
    val hmac: String,
)

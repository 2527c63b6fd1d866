/*
 * Gson model of a platform, serialized device_id and optional token.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class Device(
        val platform: String,
        @SerializedName("device_id") val deviceId: String,
        val token: String?
)

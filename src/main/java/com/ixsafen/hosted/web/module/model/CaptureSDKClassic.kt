/*
 * Classic section of the bootstrap JSON; both string fields are required when decoding.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureSDKClassic(
    @SerialName("type")
    val type: String,
    @SerialName("module")
    val module: String,
)

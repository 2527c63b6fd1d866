/*
 * Holds an operating system version string in one serializable value under the key version.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureSDKOS(
    @SerialName("version")
    val version: String,
)

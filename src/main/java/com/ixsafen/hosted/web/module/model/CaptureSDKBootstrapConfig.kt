/*
 * Models the bootstrap JSON, keeping the configuration section as an untyped JsonObject.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Property classic reads JSON key "module"; absent studio or classic sections decode as null.
 */
@Serializable
internal data class CaptureSDKBootstrapConfig(
    @SerialName("clientConfiguration")
    val clientConfiguration: CaptureSDKClientConfiguration,
    @SerialName("studio")
    val studio: CaptureSDKStudio? = null,
    @SerialName("module")
    val classic: CaptureSDKClassic? = null,
    @SerialName("configuration")
    val configuration: JsonObject,
)

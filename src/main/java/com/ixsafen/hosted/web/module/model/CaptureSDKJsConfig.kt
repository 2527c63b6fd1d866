/*
 * Pairs a required bootstrap config and context in one serializable object, under the keys
 * bootstrap and context.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureSDKJsConfig(
    @SerialName("bootstrap")
    val bootstrap: CaptureSDKBootstrapConfig,
    @SerialName("context")
    val context: CaptureSDKContext,
)

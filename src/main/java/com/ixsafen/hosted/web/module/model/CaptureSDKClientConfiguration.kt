/*
 * Serializable value pairing a token with optional named boolean flags.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.Serializable

/**
 * A null featureFlags is distinct from an empty map.
 */
@Serializable
data class CaptureSDKClientConfiguration(
    val token: String,
    val featureFlags: Map<String, Boolean>?,
)

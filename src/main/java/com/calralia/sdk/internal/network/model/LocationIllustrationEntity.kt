package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Network entity for a location illustration.
 */
@Serializable
internal data class LocationIllustrationEntity(
    val width: Int,
    val height: Int,
    val url: String,
)

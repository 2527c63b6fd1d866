package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Represents a response containing illustration dimensions and URL.
 *
 * @property width The width of the illustration.
 * @property height The height of the illustration.
 * @property url The URL of the illustration.
 */
@Serializable
data class LocationIllustration (
    val width: Int,
    val height: Int,
    val url: String
)

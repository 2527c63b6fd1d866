package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Represents an image object.
 */
@Serializable
data class Image(
    val url: String
) : java.io.Serializable

/*
 * Serializable value pairing a width and height with a URL string.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val width: Int,
    val height: Int,
    val url: String,
)

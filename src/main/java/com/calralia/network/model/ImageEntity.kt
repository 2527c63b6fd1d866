/*
 * Decoded image with width, height and URL; all three keys are required.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageEntity(
    val width: Int,
    val height: Int,
    val url: String
)

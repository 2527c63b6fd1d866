/*
 * kotlinx-serializable value pairing a url with integer width and height.
 */
package com.calvania.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val width: Int,
    val height: Int,
    val url: String
)

/*
 * Every field is nullable; all but image may be absent when decoded.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    val id: Int? = null,
    val slug: String? = "",
    val order: Int? = null,
    val title: String? = "",
    val image: Image?
)

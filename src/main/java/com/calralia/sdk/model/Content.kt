/*
 * Serializable record pairing an integer id with a title and text body.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val id: Int,
    val title: String,
    val content: String
)

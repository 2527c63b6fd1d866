/*
 * Holds an id, title and content text decoded with kotlinx.serialization.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ContentEntity(
    val id: Int,
    val title: String,
    val content: String
)

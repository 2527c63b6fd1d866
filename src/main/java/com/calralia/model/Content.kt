package com.calralia.model

import kotlinx.serialization.Serializable

/**
 * A content item with an id, a title and its text.
 */
@Serializable
data class Content(
    val id: Int,
    val title: String,
    val content: String,
)

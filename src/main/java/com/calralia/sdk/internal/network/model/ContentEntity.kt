/*
 * Serializable record of id, title and content; none has a default, so decoding needs all three.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ContentEntity(
    val id: Int,
    val title: String,
    val content: String
)

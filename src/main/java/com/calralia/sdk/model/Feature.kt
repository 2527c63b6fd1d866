/*
 * Immutable value with an id, title, text content and image, each of them nullable.
 */
package com.calralia.sdk.model

data class Feature(
    val id: Int?,
    val title: String?,
    val content: String?,
    val image: Image?
)

package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Represents a language object.
 */
@Serializable
data class Language(
    val id: Int,
    val locale: String,
    val english: String,
    val native: String
)

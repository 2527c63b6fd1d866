package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Defines a data model for a single JSON entity.
 *
 * @property id Unique identifier.
 * @property locale Language code, e.g., "en".
 * @property english Language name in English, e.g., "English".
 * @property native Language name in its native script, e.g., "English".
 */
@Serializable
internal data class LanguageEntity(
    val id: Int,
    val locale: String,
    val english: String,
    val native: String,
)

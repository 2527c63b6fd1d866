/*
 * Serializable response with a message, an integer status and a flag read from the
 * is_gender_required key.
 */
package com.calralia.startup.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionDTO(
    val message: String,
    val status: Int,
    @SerialName("is_gender_required")
    val isGenderRequired: Boolean,
)

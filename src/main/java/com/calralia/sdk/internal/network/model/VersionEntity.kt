/*
 * Holds a decoded version response: a message, numeric status and gender-required flag.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VersionEntity(
    val message: String,
    val status: Int,
    @SerialName("is_gender_required")
    val isGenderRequired: Boolean,
)

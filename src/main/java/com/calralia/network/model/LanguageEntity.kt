/*
 * Serializable record of one language decoded from JSON; isDeviceRow falls back to false when its
 * key is missing.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanguageEntity(
    val id: Int,
    val locale: String,
    val english: String,
    @SerialName("native")
    val native: String,
    @SerialName("isDeviceRow")
    val isDeviceRow: Boolean = false
)

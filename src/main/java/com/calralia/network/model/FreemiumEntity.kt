/*
 * Holds a required freemium flag and share link, where the `shareLink` property maps to the JSON
 * key "link".
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreemiumEntity(
    @SerialName(value = "is_freemium")
    val isFreemium: Boolean,
    @SerialName(value = "link")
    val shareLink: String,
)

/*
 * Decodes a JSON object with is_freemium and link keys; neither field has a default, so both must
 * be present.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreemiumEntity(
    @SerialName("is_freemium") val isFreemium: Boolean,
    @SerialName("link") val shareLink: String,
)

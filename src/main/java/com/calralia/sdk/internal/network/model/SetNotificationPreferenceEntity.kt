/*
 * Serialized per-category preference carrying separate email and push flags; property id is
 * written under key category_slug.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SetNotificationPreferenceEntity(
    @SerialName("category_slug") val id: String,
    @SerialName("email_enabled") val emailEnabled: Boolean,
    @SerialName("push_enabled") val pushEnabled: Boolean,
)

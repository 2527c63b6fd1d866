/*
 * Maps email and push flags to the snake_case keys email_enabled and push_enabled.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DisableAllNotificationPreferencesEntity(
    @SerialName("email_enabled")
    val emailEnabled: Boolean? = null,
    @SerialName("push_enabled")
    val pushEnabled: Boolean? = null,
)

/*
 * Holds two optional email and push flags, sent as email_enabled and push_enabled; either may stay
 * null when not given.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnableAllNotificationPreferencesEntity(
    @SerialName("email_enabled") private val emailEnabled: Boolean? = null,
    @SerialName("push_enabled") private val pushEnabled: Boolean? = null,
)

/*
 * Serializable record of one notification preference: its descriptive texts plus separate enabled
 * flags for email and push.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPreference(
    val id: String,
    val name: String,
    val description: String,
    val explanation: String,
    val emailNotificationsAreEnabled: Boolean,
    val pushNotificationsAreEnabled: Boolean,
)

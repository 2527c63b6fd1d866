/*
 * Holds optional user settings for kotlinx serialization; each field defaults to null when
 * omitted.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsParams(
    val isLoyaltyWelcomeViewed: Boolean? = null,
    val is10MillionUsersViewed: Boolean? = null,
    val currency: String? = null
)

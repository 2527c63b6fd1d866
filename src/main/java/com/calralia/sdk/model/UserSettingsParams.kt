/*
 * Serializable user-settings payload in which only the loyalty-welcome flag must be given and
 * every other field has a default.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsParams(
    val isLoyaltyWelcomeViewed: Boolean,
    val currency: String? = null,
    val companyInvitations: List<String> = emptyList(),
    val zenvedexExpireAt: String? = null,
)

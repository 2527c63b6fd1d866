/*
 * Holds per-user settings decoded from JSON, each property bound to its snake_case key through
 * SerialName.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the payload takes its default, so absent booleans read false, while an
 * explicit JSON null stays null.
 */
@Serializable
public data class UserSettingEntity(
    @SerialName("is_loyalty_welcome_viewed") val isLoyaltyWelcomeViewed: Boolean? = false,
    @SerialName("is_10_million_users_viewed") val is10MillionUsersViewed: Boolean? = false,
    @SerialName("currency") val currency: String? = null,
    @SerialName("company_invitations") val companyInvitations: List<String>? = null,
    @SerialName("zenvedex_eol") val zenvedexExpireAt: String? = null,
)

/*
 * Decodes loyalty onboarding flags and a currency string from snake_case JSON keys; missing keys
 * default to false, false and null, while explicit nulls stay null.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyOnboardEntity(
    @SerialName("is_loyalty_welcome_viewed") val isLoyaltyWelcomeViewed: Boolean? = false,
    @SerialName("is_10_million_users_viewed") val is10MillionUsersViewed: Boolean? = false,
    @SerialName("currency") val currency: String? = null
)

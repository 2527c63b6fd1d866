/*
 * Decodes general settings from JSON using kotlinx.serialization, where SerialName maps each
 * snake_case key to a property.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each value is kept as a nullable String, not parsed here.
 */
@Serializable
data class GeneralSettingsEntity(
    @SerialName("referral_amount")
    val referralAmount: String?,
    @SerialName("zenvedex_min")
    val zenvedexMin: String?,
    @SerialName("stripe_min")
    val stripeMin: String?,
)

/*
 * Serializable settings payload that maps snake_case JSON keys to three string values, each of
 * which may be null.
 */
package com.calralia.multicurrency.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeneralSettingsEntity(
    @SerialName("referral_amount")
    val referralAmount: String?,
    @SerialName("zenvedex_min")
    val zenvedexMin: String?,
    @SerialName("stripe_min")
    val stripeMin: String?
)

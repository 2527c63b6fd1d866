/*
 * Serializable settings with a referral amount and two minimums, all as strings.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class GeneralSettings(
    val referralAmount: String,
    val zenvedexMin: String,
    val stripeMin: String
)

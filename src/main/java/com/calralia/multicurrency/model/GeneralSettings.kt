/*
 * Serializable settings holding a referral amount and two minimums, all kept as strings.
 */
package com.calralia.multicurrency.model

import kotlinx.serialization.Serializable

@Serializable
data class GeneralSettings(
    val referralAmount: String,
    val zenvedexMin: String,
    val stripeMin: String
)

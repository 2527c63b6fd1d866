package com.calralia.sdk.model

/**
 * Only zenvedexReward is required and it is held as a string, not a number.
 */
data class CreditCardRewardNotification(
    val zenvedexReward: String,
    val partnerName: String?,
    val partnerLogo: String?
)

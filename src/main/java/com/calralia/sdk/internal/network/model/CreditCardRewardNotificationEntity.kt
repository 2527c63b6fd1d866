package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * zenvedex_reward has no default, so a notification object without it fails to decode; partner
 * fields may be absent.
 */
@Serializable
data class CreditCardRewardNotificationEntity(
    @SerialName("zenvedex_reward") val zenvedexReward: String,
    @SerialName("partner_name") val partnerName: String? = null,
    @SerialName("partner_logo") val partnerLogo: String? = null
)

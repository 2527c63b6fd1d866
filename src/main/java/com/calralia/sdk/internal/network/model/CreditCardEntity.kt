/*
 * Holds one credit card record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys onto properties and nesting optional campaign and reward-notification objects.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so a record without it fails to decode; every other missing key becomes
 * null.
 */
@Serializable
data class CreditCardEntity(
    @SerialName("id") val id: Int,
    @SerialName("name") val name: String? = null,
    @SerialName("alias") val alias: String? = null,
    @SerialName("brand") val brand: String? = null,
    @SerialName("exp_month") val expMonth: String? = null,
    @SerialName("exp_year") val expYear: String? = null,
    @SerialName("last4") val lastFourDigits: String? = null,
    @SerialName("card_id") val cardId: String? = null,
    @SerialName("is_sim_provided") val isSimProvided: Boolean? = null,
    @SerialName("campaign_info") val campaignInfo: CampaignInfoEntity? = null,
    @SerialName("notification") val rewardNotification: CreditCardRewardNotificationEntity? = null
)

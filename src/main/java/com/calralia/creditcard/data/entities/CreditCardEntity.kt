package com.calralia.creditcard.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data model representing a credit card.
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
    @SerialName("campaign_info") val campaignInfo: CampaignInfoEntity? = null
)

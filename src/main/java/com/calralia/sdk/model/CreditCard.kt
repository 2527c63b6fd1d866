/*
 * Immutable value type for a card, with generated equality and copy.
 */
package com.calralia.sdk.model

/**
 * Only id must be given; every other field defaults to null.
 */
data class CreditCard(
    val id: Int,
    val name: String? = null,
    val alias: String? = null,
    val brand: String? = null,
    val expMonth: String? = null,
    val expYear: String? = null,
    val lastFourDigits: String? = null,
    val cardId: String? = null,
    val isSimProvided: Boolean? = null,
    val campaignInfo: CampaignInfo? = null,
    val rewardNotification: CreditCardRewardNotification? = null
)

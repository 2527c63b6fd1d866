package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Represents promotional sponsor details
 *
 * @property id Unique identifier of the sponsor
 * @property campaignTitle Title of the promotional campaign
 * @property campaignDescription Description of the promotional campaign
 * @property title Display title for the promotion
 * @property perkSelector Perk selection criteria
 * @property perkCopy Text describing the perk or benefit
 * @property logo URL or reference to the sponsor's logo
 * @property brandColor Brand color make up. For e.g #FF0000
 * @property textColor Text color of the promotional content.
 * @property displayInGroup Whether the promotion should be displayed in a group.
 *
 */
@Serializable
data class PromotionSponsor(
    val id: Int?,
    val campaignTitle: String?,
    val campaignDescription: String?,
    val title: String?,
    val perkSelector: String?,
    val perkCopy: String?,
    val logo: String?,
    val brandColor: String?,
    val textColor: String?,
    val displayInGroup: Boolean
)

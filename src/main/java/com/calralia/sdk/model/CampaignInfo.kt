/*
 * Holds a campaign's display text, an optional package and a termsAndConditionsKey, all nullable,
 * so any part of the campaign can be missing.
 */
package com.calralia.sdk.model

data class CampaignInfo(
    val greeting: String?,
    val title: String?,
    val subtitle: String?,
    val campaignDescription: String?,
    val footer: String?,
    val pack: CampaignInfoPackage?,
    val termsAndConditionsKey: String?
) {
    data class CampaignInfoPackage(
        val title: String?,
        val data: String?,
        val validity: String?,
        val operator: CampaignInfoPackageOperator?
    )

    /**
     * Only the operator's title, style and gradientStart are required; gradientEnd and image may
     * be null even when an operator is present.
     */
    data class CampaignInfoPackageOperator(
        val title: String,
        val style: String,
        val gradientStart: String,
        val gradientEnd: String?,
        val image: Image?
    )
}

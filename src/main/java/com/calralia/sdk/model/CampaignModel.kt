/*
 * Describes a campaign discount; every field is nullable, so each may be absent.
 */
package com.calralia.sdk.model

data class CampaignModel(
    val maxDiscount: Price?,
    val type: String?,
    val percent: Int?,
    val cardBrands: List<String>?,
    val cardBrandsEnum: Map<String, String>?
)

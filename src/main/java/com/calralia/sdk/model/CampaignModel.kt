package com.calralia.sdk.model

/**
 * Brand lists and maps are untyped, so callers must cast their contents.
 */
data class CampaignModel(
    val maxDiscount: Price?,
    val type: String?,
    val percent: Int?,
    val cardBrands: List<Any>?,
    val cardBrandsEnum: Map<Any, Any>?
)

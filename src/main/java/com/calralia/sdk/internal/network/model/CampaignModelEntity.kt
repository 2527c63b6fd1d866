package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The campaign an order was discounted by: its cap, kind, percent, and the card brands it needs. */
@Serializable
internal data class CampaignModelEntity(
    @SerialName("max_discount") val maxDiscount: PriceEntity? = null,
    val type: String? = null,
    val percent: Int? = null,
    @SerialName("card_brands") val cardBrands: List<String>? = null,
    @SerialName("card_brands_enum") val cardBrandsEnum: Map<String, String>? = null,
)

/*
 * Models a network campaign in two shapes that differ only in max_discount: a plain Float in
 * Legacy and a PriceEntity in Multicurrency. The serializer named on the interface decides which
 * class a payload becomes.
 */
package com.calralia.checkout.data.entities

import com.calralia.sdk.internal.network.model.PriceEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.CampaignModelEntitySerializer

@Serializable(with = CampaignModelEntitySerializer::class)
sealed interface CampaignModelEntity {

  /**
   * Both variants declare these, so callers can read type and percent without checking which
   * variant they hold.
   */
  val type: String?
  val percent: Int?

  @Serializable
  class Legacy(
    override val type: String? = null,
    override val percent: Int? = null,
    @SerialName("card_brands") val cardBrands: List<String>? = null,
    @SerialName("card_brands_enum") val cardBrandsEnum: Map<String, String>? = null,
    @SerialName("max_discount") val maxDiscount: Float? = null,
  ) : CampaignModelEntity

  /**
   * Every field defaults to null, so JSON missing any key still decodes instead of failing.
   */
  @Serializable
  class Multicurrency(
    override val type: String? = null,
    override val percent: Int? = null,
    @SerialName("card_brands") val cardBrands: List<String>? = null,
    @SerialName("card_brands_enum") val cardBrandsEnum: Map<String, String>? = null,
    @SerialName("max_discount") val maxDiscount: PriceEntity? = null,
  ) : CampaignModelEntity
}

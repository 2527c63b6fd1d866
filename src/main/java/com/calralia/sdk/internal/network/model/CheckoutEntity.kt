/*
 * Maps a checkout JSON object for kotlinx.serialization. Every property is nullable and defaults
 * to null, so a key missing from the payload decodes to null and does not fail. Nested objects
 * decode through their own entity types.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class CheckoutEntity(
    @SerialName("id") val id: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updateAt: String? = null,
    @SerialName("coupon") val coupon: CouponEntity? = null,
    @SerialName("referrer") val referrer: ReferrerEntity? = null,
    @SerialName("sim") val sim: SimEntity? = null,
    @SerialName("gateway") val gateway: GatewayEntity? = null,
    @SerialName("card") val card: CreditCardEntity? = null,
    @SerialName("voice") val voice: Int? = null,
    @SerialName("text") val text: Int? = null,
    @SerialName("price") val price: PriceEntity? = null,
    @SerialName("used_zenvedex") val usedZenvedex: PriceEntity? = null,
    @SerialName("discount") val discount: PriceEntity? = null,
    @SerialName("package") val pack: PackageEntity? = null,
    @SerialName("total") val total: PriceEntity? = null,
    @SerialName("promotional_discount") val promotionalDiscount: PriceEntity? = null,
    @SerialName("reward_zenvedex") val rewardZenvedex: PriceEntity? = null,
    @SerialName("campaign") val campaign: CampaignModelEntity? = null,
    @SerialName("is_discount_capped") val isDiscountCapped: Boolean? = null,
)

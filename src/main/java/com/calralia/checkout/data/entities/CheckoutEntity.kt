/*
 * Describes one checkout record as it is decoded with kotlinx.serialization, in two shapes that
 * share the same JSON keys but differ in how money is typed. Every property is nullable and
 * defaults to null, so a response that leaves out any key still decodes and the missing values
 * read as null. SerialName maps the snake_case keys onto the Kotlin property names.
 */
package com.calralia.checkout.data.entities

import com.calralia.creditcard.data.entities.CreditCardEntity
import com.calralia.network.model.PackageEntity
import com.calralia.network.model.SimEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.sdk.internal.network.model.ReferrerEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, CheckoutEntity has exactly the two subclasses below, so a when over it needs no
 * else branch.
 */
@Serializable
sealed class CheckoutEntity {

    /**
     * Each amount (price, usedZenvedex, discount, total, promotionalDiscount, rewardZenvedex) is a
     * PriceEntity object, and package and campaign use their Multicurrency variants.
     */
    @Serializable
    class Multicurrency(
        val id: Int? = null,
        @SerialName("created_at") val createdAt: String? = null,
        @SerialName("updated_at") val updateAt: String? = null,
        val coupon: CouponEntity? = null,
        val referrer: ReferrerEntity? = null,
        val sim: SimEntity? = null,
        val gateway: GatewayEntity? = null,
        val card: CreditCardEntity? = null,
        val voice: Int? = null,
        val text: Int? = null,
        val price: PriceEntity? = null,
        @SerialName("used_zenvedex") val usedZenvedex: PriceEntity? = null,
        val discount: PriceEntity? = null,
        @SerialName("package") val pack: PackageEntity.Multicurrency? = null,
        val total: PriceEntity? = null,
        @SerialName("promotional_discount") val promotionalDiscount: PriceEntity? = null,
        @SerialName("reward_zenvedex") val rewardZenvedex: PriceEntity? = null,
        val campaign: CampaignModelEntity.Multicurrency? = null
    ) :
        CheckoutEntity()

    /**
     * Uses the same keys as Multicurrency, but each amount is a bare Float, and package and
     * campaign use their Legacy variants.
     */
    @Serializable
    class Legacy(
        val id: Int? = null,
        @SerialName("created_at") val createdAt: String? = null,
        @SerialName("updated_at") val updateAt: String? = null,
        val coupon: CouponEntity? = null,
        val referrer: ReferrerEntity? = null,
        val sim: SimEntity? = null,
        val gateway: GatewayEntity? = null,
        val card: CreditCardEntity? = null,
        val voice: Int? = null,
        val text: Int? = null,
        val price: Float? = null,
        @SerialName("used_zenvedex") val usedZenvedex: Float? = null,
        val discount: Float? = null,
        @SerialName("package") val pack: PackageEntity.Legacy? = null,
        val total: Float? = null,
        @SerialName("promotional_discount") val promotionalDiscount: Float? = null,
        @SerialName("reward_zenvedex") val rewardZenvedex: Float? = null,
        val campaign: CampaignModelEntity.Legacy? = null,
    ) :
        CheckoutEntity()
}

/*
 * Holds one checkout's price breakdown, package, payment details and timestamps; every field
 * except the discount-cap flag may be null.
 */
package com.calralia.sdk.model

/**
 * The generated equals compares every field, so two checkouts whose gateways share a type still
 * match on that field.
 */
data class Checkout(
    val price: Price?,
    val usedZenvedex: Price?,
    val discount: Price?,
    val pack: Package?,
    val total: Price?,
    val promotionalDiscount: Price?,
    val rewardZenvedex: Price?,
    val campaign: CampaignModel?,
    val id: Int?,
    val createdAt: String?,
    val coupon: Coupon?,
    val referrer: Referrer?,
    val sim: Sim?,
    val gateway: Gateway?,
    val card: CreditCard?,
    val voice: Int?,
    val text: Int?,
    val updateAt: String?,
    val isDiscountCapped: Boolean,
)

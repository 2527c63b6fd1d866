/*
 * Immutable record of one order, holding Order's price fields plus total, card, coupon, ranking,
 * renewal and promotion data.
 */
package com.calralia.sdk.model

/**
 * No field has a default; rankingChanged, packagePromoted, isFreemium and isCorporatePurchase must
 * be real Booleans, unlike Order's nullable isFreemium.
 */
data class OrderDetail(
    val id: Int?, val code: String?, val state: PaymentStatus?,
    val price: Price?, val usedZenvedex: Price?, val discount: Price?, val total: Price?,
    val invoiceUrl: String?, val createdAt: String?,
    val updatedAt: String?, val campaign: CampaignModel?, val pack: Package?, val sim: Sim?,
    val zenvedex: Zenvedex?, val gateway: Gateway?, val card: CreditCard?,
    val coupon: Coupon?, val isFirstOrder: Boolean?, val referrer: Referrer?,
    val ranking: Ranking?, val promotedRanking: Ranking?, val rankingChanged: Boolean,
    val voice: Int?, val text: Int?, val packagePromoted: Boolean,
    val packagePromotion: PackagePromotion?, val renewal: Renewal?,
    val isFreemium: Boolean, val isCorporatePurchase: Boolean, val companyModeInvitation: CompanyModeInvitation?
)

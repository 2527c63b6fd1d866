/*
 * Gathers one order's code, state, package, SIM, ranking, promotion, renewal, price and payment
 * details into a single value with read-only properties.
 */
package com.calralia.common.io.model

import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.Coupon
import com.calralia.sdk.model.PackagePromotion
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.Referrer
import com.calralia.sdk.model.Renewal
import com.calralia.sdk.model.Sim

/**
 * As a data class, equals, hashCode and copy compare or carry every constructor property.
 * isFirstOrder defaults to false but can still be passed as null. The four Price fields default to
 * null, so callers may leave them out.
 */
data class OrderUIModel(
    val code: String?,
    val state: String,
    val createdAt: String?,
    val coupon: Coupon?,
    val isFirstOrder: Boolean? = false,
    val referrer: Referrer?,
    val pkg: com.calralia.sdk.model.Package?,
    val sim: Sim?,
    val paymentDetailList: List<PaymentDetailModel>,
    val zenvedex: Zenvedex?,
    val simId: Int?,
    val ranking: Ranking?,
    val promotedRanking: Ranking?,
    val rankingChanged: Boolean,
    val packagePromoted: Boolean,
    val packagePromotion: PackagePromotion?,
    val renewal: Renewal?,
    val isFreemium: Boolean,
    val isCorporatePurchase: Boolean,
    val finalPrice: Price? = null,
    val originalPrice: Price? = null,
    val usedArimoney: Price? = null,
    val discount: Price? = null,
    val invoiceUrl: String?,
    val orderId: Int?
)

/*
 * Reads campaign, discount, package and zenvedex data from either OrderSummary variant.
 * toPaymentDetailsList combines these readers with the string functions in CheckoutFormatter to
 * build the ordered rows of a payment breakdown. Every row is a PaymentDetailModel tagged with a
 * PaymentDetailType.
 */
package com.calralia.util

import campaigns.Campaign
import checkout.OrderSummary
import checkout.OrderSummary.AmountOrderSummary
import checkout.OrderSummary.PriceOrderSummary
import com.calralia.model.Package
import com.calralia.shared.model.PaymentDetailModel
import com.calralia.shared.type.CampaignType
import com.calralia.ui.profile.orders.adapters.PaymentDetailType

fun OrderSummary.campaign(): Campaign? = when (this) {
    is AmountOrderSummary -> campaignInfo
    is PriceOrderSummary -> campaignInfo
}

fun OrderSummary.discount(): Float = when (this) {
    is AmountOrderSummary -> discountAmount ?: 0f
    is PriceOrderSummary -> discountAmount?.amount?.toFloat() ?: 0f
}

/**
 * Chooses the row by matching campaign.type. A referral row carries only the formatted discount, a
 * discount row also carries campaign.value as text, and any other type returns null, so no row is
 * added.
 */
private fun OrderSummary.getDiscountType(campaign: Campaign): PaymentDetailModel? = when (campaign.type) {
    CampaignType.REFERRAL.type -> PaymentDetailModel(
        getFormattedDiscountPrice(),
        type = PaymentDetailType.REFERRAL_CODE
    )

    CampaignType.DISCOUNT.type -> PaymentDetailModel(
        getFormattedDiscountPrice(),
        type = PaymentDetailType.DISCOUNT_CODE,
        value = campaign.value?.toString()
    )

    else -> null
}

fun OrderSummary.getPackage(): Package? = when (this) {
    is AmountOrderSummary -> packageItem
    is PriceOrderSummary -> packageItem
}

/**
 * A missing or zero amount counts as no zenvedex; the Price variant compares minorAmount instead
 * of the converted Float.
 */
fun OrderSummary.hasZenvedex(): Boolean = when (this) {
    is AmountOrderSummary -> (zenvedex ?: 0f) > 0f
    is PriceOrderSummary -> (zenvedex?.minorAmount ?: 0) > 0
}

fun OrderSummary.hasCampaign(): Boolean = when (this) {
    is AmountOrderSummary -> campaignInfo != null
    is PriceOrderSummary -> campaignInfo != null
}

fun OrderSummary.hasDiscount(): Boolean = when (this) {
    is AmountOrderSummary -> (discountAmount ?: 0f) > 0f
    is PriceOrderSummary -> (discountAmount?.minorAmount ?: 0) > 0
}

/**
 * The total price row always comes first, followed by optional promotion, campaign and zenvedex
 * rows.
 */
fun OrderSummary.toPaymentDetailsList(): List<PaymentDetailModel> {
    val paymentDetails = mutableListOf<PaymentDetailModel>()
    paymentDetails.add(
        PaymentDetailModel(
            price = getFormattedPrice(),
            type = PaymentDetailType.TOTAL_PRICE
        )
    )

    // Only the package's first promotion adds a row; its value goes alongside the amount from
    // promotionalDiscount.
    getPackage()?.promotions?.firstOrNull()?.let {
        paymentDetails.add(
            PaymentDetailModel(
                price = promotionalDiscount(),
                type = PaymentDetailType.PROMOTION,
                value = it.value
            )
        )
    }

    // hasCampaign has already confirmed that campaignInfo, which campaign() returns, is non-null,
    // so requireNotNull holds here. A campaign without a positive discount adds no row.
    if (hasCampaign() && hasDiscount()) {
        getDiscountType(requireNotNull(campaign()))?.let {
            paymentDetails.add(it)
        }
    }

    if (hasZenvedex()) {
        paymentDetails.add(
            PaymentDetailModel(
                price = getUsedZenvedex(),
                type = PaymentDetailType.USED_ZENVEDEX
            )
        )
    }

    // The final-price row is appended only if some adjustment row was added. A total alone gives
    // one row, while total plus zenvedex gives three rows, with the final price last.
    if (paymentDetails.size > 1) {
        paymentDetails.add(
            PaymentDetailModel(
                price = getFormattedFinalPrice(),
                type = PaymentDetailType.FINAL_PRICE
            )
        )
    }

    return paymentDetails
}

/**
 * Falls back to 0f, whereas getFinalPrice returns null for a missing total.
 */
fun OrderSummary.total(): Float = when (this) {
    is AmountOrderSummary -> total ?: 0f
    is PriceOrderSummary -> total?.amount?.toFloat() ?: 0f
}

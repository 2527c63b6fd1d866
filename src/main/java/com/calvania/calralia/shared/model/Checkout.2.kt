package com.calvania.calralia.shared.model

import com.calvania.calralia.shared.type.CampaignType
import payment.PaymentDetailRowType

/**
 * Rows come out in a fixed order: total first, then discount, zenvedex and final price; the final
 * row is added only when an adjustment row exists.
 */
fun Checkout.toPaymentDetailsList(): MutableList<PaymentDetailModel> {
    val paymentDetailsList = mutableListOf<PaymentDetailModel>()

    // The total row is always added, so the list is never empty and a plain checkout yields
    // exactly one row.
    val total = PaymentDetailModel()
    total.paymentDetailRowType = PaymentDetailRowType.TOTAL_PRICE
    total.formattedPrice = formattedPrice

    paymentDetailsList.add(total)

    // A null or unparsable-free missing discount counts as zero, so no discount row is added; a
    // campaign type other than referral or discount adds nothing either.
    if ((discount?.toFloat() ?: 0f) > 0) {
        when (campaign?.type) {
            CampaignType.REFERRAL.type -> {
                val referralCodeDiscount = PaymentDetailModel()
                with(referralCodeDiscount) {
                    paymentDetailRowType = PaymentDetailRowType.REFERRAL_CODE
                    formattedPrice = formattedDiscountPrice
                }

                paymentDetailsList.add(referralCodeDiscount)
            }

            CampaignType.DISCOUNT.type -> {
                val discountCodeDiscount = PaymentDetailModel()
                with(discountCodeDiscount) {
                    paymentDetailRowType = PaymentDetailRowType.DISCOUNT_CODE
                    formattedPrice = formattedDiscountPrice
                    // Only discount-code rows carry a rate; referral rows leave it unset.
                    discountRate = campaign?.percent
                }

                paymentDetailsList.add(discountCodeDiscount)
            }
        }
    }

    // Zenvedex row appears only for a positive amount; a null amount is treated as zero.
    if ((usedZenvedex?.toFloat() ?: 0f) > 0f) {
        val zenvedex = PaymentDetailModel()
        with(zenvedex) {
            paymentDetailRowType = PaymentDetailRowType.USED_ZENVEDEX
            formattedPrice = formattedUsedZenvedex
        }

        paymentDetailsList.add(zenvedex)
    }

    // The final price row is only shown when at least one adjustment row was added
    if (paymentDetailsList.size > 1) {
        val finish = PaymentDetailModel()
        with(finish) {
            paymentDetailRowType = PaymentDetailRowType.FINAL_PRICE
            formattedPrice = formattedFinalPrice
        }

        paymentDetailsList.add(finish)
    }

    return paymentDetailsList
}

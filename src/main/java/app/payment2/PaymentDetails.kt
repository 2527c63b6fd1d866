/*
 * Turns a Checkout into the rows of a payment breakdown. A total row always comes first.
 * Promotion, campaign and zenvedex rows are added only when the checkout's data passes the gates
 * below. A final price row closes the list when anything beyond the total was added. Missing
 * formatted amounts become empty strings, not nulls.
 */
package app.payment2

import com.calralia.common.io.model.CampaignType
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.CampaignModel
import com.calralia.sdk.model.Checkout

/**
 * Picks the row type by matching the campaign's type against the REFERRAL and DISCOUNT keys. Any
 * other type returns null, so the caller adds no row. Only the discount variant carries a rate.
 */
private fun buildCampaignRow(checkout: Checkout, campaign: CampaignModel): PaymentDetailModel? {
    return when(campaign.type) {
        CampaignType.REFERRAL.type -> {
            PaymentDetailModel(
                paymentDetailRowType = PaymentDetailRowType.REFERRAL_CODE, formattedPrice = checkout.currencyCode,
                discount = checkout.promotionalDiscount?.formatted.orEmpty()
            )
        }

        CampaignType.DISCOUNT.type -> {
            PaymentDetailModel(
                paymentDetailRowType = PaymentDetailRowType.DISCOUNT_CODE, formattedPrice = checkout.currencyCode,
                discountRate = campaign.percent?.toString(),
                discount = checkout.promotionalDiscount?.formatted.orEmpty()
            )
        }

        else -> null
    }
}

/**
 * A null amount makes the let yield null, and null == true is false, so a missing value counts as
 * unused.
 */
val Checkout.hasZenvedexUsage: Boolean
    get() = usedZenvedex?.let { it.minorAmount > 0 } == true
val Checkout.hasCampaign: Boolean
    get() = campaign != null
val Checkout.hasPromoDiscount: Boolean
    get() = discount?.let { it.minorAmount > 0 } == true

/**
 * Rows keep a fixed order: total, promotion, campaign, zenvedex, then final price.
 */
fun Checkout.buildPaymentDetails(): List<PaymentDetailModel> {
    val details = arrayListOf<PaymentDetailModel>()

    details.add(PaymentDetailModel(
        paymentDetailRowType = PaymentDetailRowType.TOTAL_PRICE,
        formattedPrice = pack?.price?.formatted.orEmpty(),
        discount = promotionalDiscount?.formatted.orEmpty()
    ))

    val promotions = pack?.promotions

    if (promotions  != null) {
        // Only the first promotion gets a row; a null or empty list adds none.
        promotions.firstOrNull()?.let {
            details.add(PaymentDetailModel(
                paymentDetailRowType = PaymentDetailRowType.PROMOTION,
                formattedPrice = promotionalDiscount?.formatted.orEmpty(),
                discountRate = it.discount,
                discount = promotionalDiscount?.formatted.orEmpty()
            ))
        }
    }

    if (hasCampaign && hasPromoDiscount) {
        // requireNotNull cannot fail here because hasCampaign was just checked; it only narrows
        // the type.
        requireNotNull(campaign).let {
            buildCampaignRow(this, it)?.let {
                details.add(it)
            }
        }
    }

    // Added only when a positive zenvedex amount was used.
    if (hasZenvedexUsage) {
        details.add(PaymentDetailModel(
            paymentDetailRowType = PaymentDetailRowType.USED_ZENVEDEX,
            formattedPrice = priceLabel,
            discount = promotionalDiscount?.formatted.orEmpty()
        ))
    }

    // A size above one means some row beyond the total was added. For example, total plus zenvedex
    // gives two rows, so a final price row follows. A lone total stays alone.
    if (details.size > 1) {
        details.add(PaymentDetailModel(
            paymentDetailRowType = PaymentDetailRowType.FINAL_PRICE,
            formattedPrice = price?.formatted.orEmpty(),
            discount = promotionalDiscount?.formatted.orEmpty()
        ))
    }

    return details
}

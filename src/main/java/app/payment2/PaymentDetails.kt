package app.payment2

import com.calralia.common.io.model.CampaignType
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.CampaignModel
import com.calralia.sdk.model.Checkout

/**
 * Only referral and discount campaigns yield a row; any other type returns null and adds nothing.
 */
private fun buildCampaignRow(checkout: Checkout, campaign: CampaignModel): PaymentDetailModel? {
    return when(campaign.type) {
        CampaignType.REFERRAL.type -> {
            PaymentDetailModel(
                rowType = PaymentDetailRowType.REFERRAL_CODE, totalPrice = checkout.currencyCode,
                promoCode = checkout.promotionalDiscount?.formatted.orEmpty()
            )
        }

        CampaignType.DISCOUNT.type -> {
            PaymentDetailModel(
                rowType = PaymentDetailRowType.DISCOUNT_CODE, totalPrice = checkout.currencyCode,
                percentage = campaign.percent?.toString(),
                promoCode = checkout.promotionalDiscount?.formatted.orEmpty()
            )
        }

        else -> null
    }
}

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
        rowType = PaymentDetailRowType.TOTAL_PRICE,
        totalPrice = pack?.price?.formatted.orEmpty(),
        promoCode = promotionalDiscount?.formatted.orEmpty()
    ))

    val promotions = pack?.promotions

    // Only the first promotion is shown; an empty list adds no row.
    if (promotions  != null) {
        promotions.firstOrNull()?.let {
            details.add(PaymentDetailModel(
                rowType = PaymentDetailRowType.PROMOTION,
                totalPrice = promotionalDiscount?.formatted.orEmpty(),
                percentage = it.percentage,
                promoCode = promotionalDiscount?.formatted.orEmpty()
            ))
        }
    }

    // A campaign row needs a positive discount too, so a campaign with zero discount adds nothing.
    if (hasCampaign && hasPromoDiscount) {
        requireNotNull(campaign).let {
            buildCampaignRow(this, it)?.let {
                details.add(it)
            }
        }
    }

    // Added only when a positive zenvedex amount was used.
    if (hasZenvedexUsage) {
        details.add(PaymentDetailModel(
            rowType = PaymentDetailRowType.USED_ZENVEDEX,
            totalPrice = priceLabel,
            promoCode = promotionalDiscount?.formatted.orEmpty()
        ))
    }

    // The total row is always present, so size above 1 means some adjustment row was added; only
    // then is a final price shown.
    if (details.size > 1) {
        details.add(PaymentDetailModel(
            rowType = PaymentDetailRowType.FINAL_PRICE,
            totalPrice = price?.formatted.orEmpty(),
            promoCode = promotionalDiscount?.formatted.orEmpty()
        ))
    }

    return details
}

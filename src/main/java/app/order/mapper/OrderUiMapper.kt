/*
 * Maps an SDK OrderDetail to the OrderUIModel used for an order's detail view, and adjusts
 * PackageDetails for a package promotion. Most fields are copied straight through. The state
 * becomes a localized status label, the creation date is formatted for the caller's language, and
 * buildPaymentRows assembles an ordered list of payment rows. Every displayed price goes through
 * formatAndStyle, so the isDarkTheme flag passed in decides everywhere whether prices are
 * highlighted or plain formatted text.
 */
package app.order.mapper

import app.localization.LocaleHolder
import app.localization.billToOrganization
import app.localization.orderStatusCompletedLabel
import app.localization.orderStatusFailedLabel
import app.localization.orderStatusPaidLabel
import app.localization.orderStatusRefundedLabel
import app.usage.highlightPrice
import app.util.Identifiable
import app.util.formatDateForLanguage
import com.calralia.common.io.model.CampaignType
import com.calralia.common.io.model.OrderUIModel
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.CampaignModel
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.OrderDetail
import com.calralia.sdk.model.PaymentStatus
import com.calralia.sdk.model.Price
import packagedetail2.PackageDetails
import app.localization.orderStatusUnknown
import app.localization.orderStatusWaiting

fun OrderDetail.toOrderUiModel(
    languageCodeHelper: Identifiable,
    isDarkTheme: Boolean = false
): OrderUIModel {
    // finalPrice is filled from price, and originalPrice from total. applyPackagePromotion later
    // reads originalPrice when no promotion applies.
    return OrderUIModel(
        code = code,
        state = statusText(this),
        createdAt = localizedName(this, languageCodeHelper),
        coupon = coupon,
        isFirstOrder = isFirstOrder,
        referrer = referrer,
        pkg = pack,
        sim = sim,
        paymentDetailList = buildPaymentRows(this, isDarkTheme),
        zenvedex = zenvedex,
        simId = sim?.id,
        ranking = ranking,
        promotedRanking = promotedRanking,
        rankingChanged = rankingChanged,
        packagePromoted = packagePromoted,
        packagePromotion = packagePromotion,
        renewal = renewal,
        isFreemium = isFreemium,
        isCorporatePurchase = isCorporatePurchase,
        finalPrice = price,
        originalPrice = total,
        usedArimoney = usedZenvedex,
        discount = discount,
        invoiceUrl = invoiceUrl,
        orderId = id
    )
}

private fun statusText(orderDetail: OrderDetail): String {
    // A null state is grouped with UNKNOWN, which makes the when exhaustive without an else
    // branch.
    return when (orderDetail.state) {
        PaymentStatus.PAID -> LocaleHolder.orderStatusPaidLabel
        PaymentStatus.FAILED -> LocaleHolder.orderStatusFailedLabel
        PaymentStatus.COMPLETED -> LocaleHolder.orderStatusCompletedLabel
        PaymentStatus.REFUNDED -> LocaleHolder.orderStatusRefundedLabel
        PaymentStatus.WAITING -> LocaleHolder.orderStatusWaiting
        PaymentStatus.UNKNOWN, null -> LocaleHolder.orderStatusUnknown
    }
}

//Builds the "PaymentsDetail"
private fun buildPaymentRows(
    orderDetail: OrderDetail,
    isDarkTheme: Boolean
): List<PaymentDetailModel> {
    // Row order is fixed: payment method, then total, then the optional promotion, campaign and
    // used zenvedex rows, then final price. The final price check relies on the two base rows
    // always being added first.
    val list = mutableListOf<PaymentDetailModel>()
    // The payment method row carries a card only for card gateways (see getPaymentGateway). It
    // gets a bill-to-organization title only when the company invitation has a name.
    list.add(
        PaymentDetailModel(
            discount = orderDetail.packagePromotion?.diff?.formatAndStyle(isDarkTheme)
                ?: "",
            title = orderDetail.companyModeInvitation?.companyName?.let { LocaleHolder.billToOrganization(it) },
            paymentDetailRowType = PaymentDetailRowType.PAYMENT_METHOD,
            cardModel = getPaymentGateway(orderDetail, orderDetail.gateway),
            gatewayModel = orderDetail.gateway,
        )
    )
    // The total row prefers the promotion's package price over the order total. With neither, the
    // price is an empty string.
    list.add(
        PaymentDetailModel(
            formattedPrice = orderDetail.packagePromotion?.packagePrice?.formatAndStyle(isDarkTheme)
                ?: orderDetail.total?.formatAndStyle(isDarkTheme)
                ?: "",
            discount = orderDetail.packagePromotion?.diff?.formatAndStyle(isDarkTheme) ?: "",
            paymentDetailRowType = PaymentDetailRowType.TOTAL_PRICE
        )
    )

    //Add the promotion Row
    orderDetail.packagePromotion?.let {
        // The promotion row shows diff as both price and discount, and uses the promotion's
        // discount as its rate.
        list.add(
            PaymentDetailModel(
                formattedPrice = it.diff.formatAndStyle(isDarkTheme),
                discount = it.diff.formatAndStyle(isDarkTheme),
                paymentDetailRowType = PaymentDetailRowType.PROMOTION,
                discountRate = it.discount
            )
        )
    }

    //Add the campaign promotion row
    orderDetail.campaign?.let {
        // Campaign types that createCampaignRow does not recognize return null, so they add no
        // row.
        createCampaignRow(orderDetail, it, isDarkTheme)?.let { list += it }
    }

    //Add the usedZenvedex detail row
    orderDetail.usedZenvedex?.let {
        // Zenvedex of zero minor units adds no row, so a zero balance never triggers the final
        // price row.
        if (it.minorAmount > 0) {
            // Like the other rows, this one repeats the promotion diff as its discount, or an
            // empty string without a promotion.
            list.add(
                PaymentDetailModel(
                    formattedPrice = orderDetail.usedZenvedex?.formatAndStyle(isDarkTheme) ?: "",
                    discount = orderDetail.packagePromotion?.diff?.formatAndStyle(isDarkTheme)
                        ?: "",
                    paymentDetailRowType = PaymentDetailRowType.USED_ZENVEDEX
                )
            )
        }
    }

    //Rows beyond payment method and total were added
    if (list.size > 2) {
        // The final price row appears only when a promotion, campaign or zenvedex row was added;
        // with just the two base rows it is left out.
        list.add(
            PaymentDetailModel(
                formattedPrice = orderDetail.price?.formatAndStyle(isDarkTheme) ?: "",
                discount = orderDetail.packagePromotion?.diff?.formatAndStyle(isDarkTheme)
                    ?: "",
                paymentDetailRowType = PaymentDetailRowType.FINAL_PRICE
            )
        )
    }
    // For example, an order with only a promotion yields four rows: method, total, promotion and
    // final price.
    return list
}

private fun createCampaignRow(
    orderDetail: OrderDetail,
    campaign: CampaignModel,
    isDarkTheme: Boolean
): PaymentDetailModel? {
    // campaign.type is compared with the type value of each CampaignType, and only REFERRAL and
    // DISCOUNT produce a row. Only the discount-code row carries the campaign percent as its rate,
    // so a percent of 10 becomes "10".
    return when (campaign.type) {
        CampaignType.REFERRAL.type -> {
            PaymentDetailModel(
                paymentDetailRowType = PaymentDetailRowType.REFERRAL_CODE,
                formattedPrice = orderDetail.discount?.formatAndStyle(isDarkTheme) ?: "",
                discount = orderDetail.packagePromotion?.diff?.formatAndStyle(isDarkTheme) ?: "",
            )
        }

        CampaignType.DISCOUNT.type -> {
            PaymentDetailModel(
                paymentDetailRowType = PaymentDetailRowType.DISCOUNT_CODE,
                formattedPrice = orderDetail.discount?.formatAndStyle(isDarkTheme) ?: "",
                discount = orderDetail.packagePromotion?.diff?.formatAndStyle(isDarkTheme) ?: "",
                discountRate = campaign.percent?.toString(),
            )
        }

        else -> null
    }
}

private fun localizedName(orderDetail: OrderDetail, languageCodeHelper: Identifiable): String? {
    // A null createdAt gives null. Otherwise the full identifier is passed to
    // formatDateForLanguage without trimming the region part.
    return orderDetail.createdAt?.let { formatDateForLanguage(it, languageCodeHelper.getIdentifier())  }
}

private fun getPaymentGateway(orderDetail: OrderDetail, gateway: Gateway?): CreditCard? {
    // Gateways in this set never show a card, even when orderDetail.card is present.
    val noCard = setOf(
        GatewayType.APPLE_PAY, GatewayType.PAYPAL, GatewayType.AIR_MONEY,
        GatewayType.GOOGLE_PAY, GatewayType.ALI_PAY, GatewayType.BILL_TO_ORGANIZATION,
        GatewayType.FREEMIUM
    )

    if (gateway?.gatewayType != null && noCard.contains(gateway.gatewayType)) {
        return null
    }

    if (orderDetail.card == null && gateway?.gatewayType == GatewayType.STRIPE) {
        return null
    }

    // Any other gateway, including a null gateway, returns the order's card as it stands.
    return orderDetail.card
}

fun Price.formatAndStyle(isDarkTheme: Boolean): String {
    // Dark theme renders the price through highlightPrice, while light theme uses the plain
    // formatted string.
    return if (isDarkTheme) {
        this.highlightPrice()
    } else {
        this.formatted
    }
}

fun OrderUIModel.applyPackagePromotion(
    packageDetails: PackageDetails,
    isDarkTheme: Boolean,
): PackageDetails {
    val promo = packagePromotion
    // The promotion applies only when packagePromoted is true and a promotion exists. A promoted
    // flag with a null promotion falls to the else branch, which clears discount and
    // discountedPrice and shows originalPrice, or an empty string if that is absent.
    return if (packagePromoted && promo != null) {
        packageDetails.copy(
            discount = promo.discount,
            discountedPrice = promo.price.formatAndStyle(isDarkTheme),
            price = promo.packagePrice.formatAndStyle(isDarkTheme),
        )
    } else {
        packageDetails.copy(
            discount = null,
            discountedPrice = null,
            price = originalPrice?.formatAndStyle(isDarkTheme) ?: ""
        )
    }
}

/*
 * Converts an order detail entity into OrderDetail, running each nested entity through its own
 * converter only when present, so absent parts stay null. The raw state string is resolved into a
 * PaymentStatus by findOrderStatus.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.OrderDetailEntity
import com.calralia.sdk.model.OrderDetail
import com.calralia.sdk.model.PaymentStatus

/**
 * isCorporatePurchase is the only field given a default, false; ranking and promotedRanking share
 * the toRanking converter.
 */
internal fun OrderDetailEntity.toOrderDetail(): OrderDetail {
    return OrderDetail(
        id = id,
        code = code,
        state = findOrderStatus(state),
        price = price?.toPrice(),
        usedZenvedex = usedZenvedex?.toPrice(),
        discount = discount?.toPrice(),
        total = total?.toPrice(),
        invoiceUrl = invoiceUrl,
        createdAt = createdAt,
        updatedAt = updatedAt,
        campaign = campaign?.toCampaignModel(),
        pack = pack?.toPackage(),
        sim = sim?.toSim(),
        zenvedex = zenvedex?.toModel(),
        gateway = gateway?.toGateway(),
        card = card?.toCreditCard(),
        coupon = coupon?.toCoupon(),
        isFirstOrder = isFirstOrder,
        referrer = referrer?.toReferrer(),
        ranking = ranking?.toRanking(),
        promotedRanking = promotedRanking?.toRanking(),
        rankingChanged = rankingChanged,
        voice = voice,
        text = text,
        packagePromoted = packagePromoted,
        packagePromotion = packagePromotion?.toPackagePromotion(),
        renewal = renewal?.toRenewal(),
        isFreemium = isFreemium,
        isCorporatePurchase = isCorporatePurchase ?: false,
        companyModeInvitation = companyModeInvitation?.toCompanyModeInvitation()
    )
}

/**
 * Scans PaymentStatus entries in declaration order for one whose value equals state; with no match
 * the result is UNKNOWN rather than an error.
 */
fun findOrderStatus(state: String?): PaymentStatus {
    return PaymentStatus.entries.find { it.value == state } ?: PaymentStatus.UNKNOWN
}

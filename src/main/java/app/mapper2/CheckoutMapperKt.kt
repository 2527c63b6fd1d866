package app.mapper2

import com.calralia.sdk.internal.network.model.CheckoutEntity
import com.calralia.sdk.model.Checkout

/**
 * Each nested part is mapped only when present; a missing discount-capped flag means not capped.
 */
internal fun CheckoutEntity.toCheckout(): Checkout = Checkout(
    price = price?.toPrice(),
    usedZenvedex = usedZenvedex?.toPrice(),
    discount = discount?.toPrice(),
    package_ = packageEntity?.toPackage(),
    total = total?.toPrice(),
    promotionalDiscount = promotionalDiscount?.toPrice(),
    rewardZenvedex = rewardZenvedex?.toPrice(),
    campaign = campaign?.toCampaignModel(),
    createdAt = createdAt,
    identifier = identifier,
    coupon = coupon?.toCoupon(),
    referrer = referrer?.toReferrer(),
    sim = sim?.toSim(),
    gateway = gateway?.toGateway(),
    creditCard = creditCard?.toCreditCard(),
    voice = voice,
    text = text,
    updatedAt = updatedAt,
    isDiscountCapped = isDiscountCapped ?: false
)

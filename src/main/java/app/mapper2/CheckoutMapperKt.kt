/*
 * Converts a CheckoutEntity into a Checkout model, sending each nested amount, package, campaign,
 * coupon, referrer, SIM, gateway and card through its own mapper only when non-null, so absent
 * parts stay null.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CheckoutEntity
import com.calralia.sdk.model.Checkout

/**
 * A missing isDiscountCapped becomes false rather than null.
 */
internal fun CheckoutEntity.toCheckout(): Checkout = Checkout(
    price = price?.toPrice(),
    usedZenvedex = usedZenvedex?.toPrice(),
    discount = discount?.toPrice(),
    pack = pack?.toPackage(),
    total = total?.toPrice(),
    promotionalDiscount = promotionalDiscount?.toPrice(),
    rewardZenvedex = rewardZenvedex?.toPrice(),
    campaign = campaign?.toCampaignModel(),
    createdAt = createdAt,
    id = id,
    coupon = coupon?.toCoupon(),
    referrer = referrer?.toReferrer(),
    sim = sim?.toSim(),
    gateway = gateway?.toGateway(),
    card = card?.toCreditCard(),
    voice = voice,
    text = text,
    updateAt = updateAt,
    isDiscountCapped = isDiscountCapped ?: false
)

/*
 * Builds an SDK Coupon holding only the entity's code.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CouponEntity

internal fun CouponEntity.toCoupon(): com.calralia.sdk.model.Coupon = com.calralia.sdk.model.Coupon(
    code = code
)

/*
 * Immutable holder for an order's details; every field is optional.
 */
package com.calralia.shared.model

import com.calralia.checkout.data.entities.CouponEntity
import com.calralia.sdk.internal.network.model.ReferrerEntity

data class OrderInformationModel(
    val code: String? = null,
    val state: String? = null,
    val createdAt: String? = null,
    val coupon: CouponEntity? = null,
    val isFirstOrder: Boolean? = false,
    val referrer: ReferrerEntity? = null,
)

/*
 * Serializable coupon whose code is optional and defaults to null when absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable internal class CouponEntity (
    val code: String? = null
)

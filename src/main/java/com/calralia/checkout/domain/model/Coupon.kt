/*
 * Serializable holder for an optional coupon code, which is null when absent.
 */
package com.calralia.checkout.domain.model

import kotlinx.serialization.Serializable

@Serializable
class Coupon(
    val code: String? = null
)

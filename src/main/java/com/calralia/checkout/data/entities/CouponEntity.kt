/*
 * Holds a coupon's code, which stays null when the key is absent.
 */
package com.calralia.checkout.data.entities

import kotlinx.serialization.Serializable

@Serializable
class CouponEntity(
  val code: String? = null,
)

/*
 * Serializable renewal record with a status, price and quantity fields plus three flags; no
 * property has a default, so each must be supplied when constructing.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Renewal(
  val status: VoucherStatus,
  val validity: Int?,
  val price: Price?,
  val data: String?,
  val voice: Int?,
  val text: Int?,
  val isUnlimited: Boolean,
  val isUnlimitedText: Boolean,
  val isUnlimitedVoice: Boolean
)

/*
 * Serializable price: amount, minorAmount, formatted and currency are required, while expireAt
 * defaults to null.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val amount: String,
    val minorAmount: Int,
    val formatted: String,
    val currency: Currency.Regular,
    val expireAt: String? = null
)

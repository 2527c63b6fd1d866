/*
 * Holds a serializable price as an amount string, an integer minor amount, formatted text and a
 * Currency.Regular, all required.
 */
package com.calralia.model

import com.calralia.sdk.model.Currency
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val amount: String,
    val minorAmount: Int,
    val formatted: String,
    val currency: Currency.Regular
)

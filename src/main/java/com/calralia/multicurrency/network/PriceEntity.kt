/*
 * Deserializes a price as a string amount, an integer minor_amount, display text and a nested
 * currency object.
 */
package com.calralia.multicurrency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PriceEntity(
    val amount: String,
    @SerialName("minor_amount")
    val minorAmount: Int,
    val formatted: String,
    val currency: RegularCurrencyEntity,
)

/*
 * Holds a price decoded from JSON; the expiry is read from the "eol" key and stays null when that
 * key is missing.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceEntity(
    val amount: String,
    @SerialName("minor_amount")
    val minorAmount: Int,
    val formatted: String,
    val currency: RegularCurrencyEntity,
    @SerialName("eol")
    val expireAt: String? = null
)

/*
 * A currency as just code and symbol; decoding needs both fields.
 */
package com.calralia.multicurrency.network

import kotlinx.serialization.Serializable

@Serializable
internal class RegularCurrencyEntity(
    val code: String,
    val symbol: String
)

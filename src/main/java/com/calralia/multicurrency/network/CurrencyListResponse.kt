/*
 * Wraps a decoded JSON body whose data field lists named currencies.
 */
package com.calralia.multicurrency.network

import kotlinx.serialization.Serializable

@Serializable
internal data class CurrencyListResponse(
    val data: List<NamedCurrencyEntity>
)

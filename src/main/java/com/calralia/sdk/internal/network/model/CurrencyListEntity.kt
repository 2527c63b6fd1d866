/*
 * Serializable wrapper whose data field holds a list of named currency entities.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CurrencyListEntity(
    val data: List<NamedCurrencyEntity>
)

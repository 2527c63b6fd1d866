/*
 * Serializable balance payload that holds one amount as a price entity.
 */
package com.calralia.multicurrency.network.model

import com.calralia.sdk.internal.network.model.PriceEntity
import kotlinx.serialization.Serializable

@Serializable
data class BalanceResponse(
    val amount: PriceEntity,
)

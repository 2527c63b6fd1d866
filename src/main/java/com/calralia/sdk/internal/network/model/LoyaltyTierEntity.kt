/*
 * Serializable loyalty tier with an id, a title, an optional color and a PriceEntity amount.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LoyaltyTierEntity(
    val id: Int,
    val title: String,
    val color: String?,
    val amount: PriceEntity,
)

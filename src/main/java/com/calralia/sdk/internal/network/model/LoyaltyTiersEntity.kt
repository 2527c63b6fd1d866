/*
 * Serializable wrapper that holds the list of LoyaltyTierEntity items in rankings.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LoyaltyTiersEntity(
    val rankings: List<LoyaltyTierEntity>,
)

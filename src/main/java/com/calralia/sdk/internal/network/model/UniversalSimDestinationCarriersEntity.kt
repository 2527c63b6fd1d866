/*
 * Decodes a destination with its image and carriers; an absent carriers field becomes an empty
 * list.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UniversalSimDestinationCarriersEntity(
    val id: Int,
    val code: String,
    val slug: String,
    val title: String,
    val image: ImageEntity,
    val carriers: List<UniversalSimCarrierEntity> = emptyList(),
)

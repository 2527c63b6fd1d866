/*
 * Holds one deserialized orders response: a nullable list of orders plus required metadata.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OrdersResponseEntity(
    val data: List<OrderEntity>?,
    val meta: OrdersMetadataEntity
)

/*
 * A page of orders: the order list may be null, and the cursor metadata is required.
 */
package com.calralia.orders.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class OrdersResponseEntity(
    val data: List<OrderEntity>?,
    val meta: OrdersMetadataEntity
)

package com.calralia.orders.contract.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.navigation.NavRoute

/**
 * Serializable so this route and its single orderId (as the argument order_id) can be encoded and restored.
 */
@Serializable
data class NavOrderDetail(
    // The order page's view model reads it by the argument name of its fragment's arguments.
    @SerialName("order_id") val orderId: Int
) : NavRoute

package com.calralia.orders.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

/**
 * Serializable so this route and its single orderId can be encoded and restored.
 */
@Serializable
data class NavOrderDetail(
    val orderId: Int
) : NavRoute

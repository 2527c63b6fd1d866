/*
 * Builds the "cta_order_refunded_click" event from a count of refunded orders and an optional list
 * of their ids.
 */
package com.calralia.mobilytics.event.click

import com.calralia.mobilytics.event.Event

data class CtaOrderRefundedClickEvent(
    val params: Params,
) : Event {
    override val eventId: String = "cta_order_refunded_click"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val ordersCount: Int,
        val orderIds: List<String>? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "orders_count" to ordersCount,
            "order_id" to orderIds,
        )
    }
}

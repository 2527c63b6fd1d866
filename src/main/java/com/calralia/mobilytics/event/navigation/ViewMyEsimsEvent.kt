/*
 * Builds the view_my_esims event from four flags in Params, whose map is computed once at
 * construction.
 */
package com.calralia.mobilytics.event.navigation

import com.calralia.mobilytics.event.Event

data class ViewMyEsimsEvent(val params: Params) : Event {
    override val parameters: Map<String, Any?> = params.toMap()
    override val eventId: String = "view_my_esims"

    data class Params(
        val isAsync: Boolean,
        val hasPendingOrder: Boolean,
        val hasRefundedOrder: Boolean,
        val hasDelayedOrder: Boolean,
    ) {
        /**
         * Each Boolean is sent as 1 or 0 rather than true or false; for example, isAsync true with
         * no pending order gives is_async 1 and has_pending_order 0.
         */
        fun toMap(): Map<String, Any?> = mapOf(
            "is_async" to if (isAsync) 1 else 0,
            "has_pending_order" to if (hasPendingOrder) 1 else 0,
            "has_refunded_order" to if (hasRefundedOrder) 1 else 0,
            "has_delayed_order" to if (hasDelayedOrder) 1 else 0
        )
    }
}

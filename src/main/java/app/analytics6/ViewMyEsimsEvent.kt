/*
 * Builds the view_my_esims analytics event from four order-state flags, which Params flattens into
 * the event's parameter map.
 */
package app.analytics6

import com.calralia.mobilytics.event.Event

data class ViewMyEsimsEvent(private val params: Params) : Event {

    override val eventId: String = "view_my_esims"
    override val parameters: Map<String, Any> = params.toMap()



    data class Params(
        val isAsync: Boolean,
        val hasPendingOrder: Boolean,
        val hasRefundedOrder: Boolean,
        val hasDelayedOrder: Boolean
    ) {
        // Flags are sent as 1 or 0 rather than booleans. For example, if only isAsync is true,
        // is_async is 1 and the other three keys are 0.
        fun toMap(): Map<String, Any> {
            return mapOf(
                "is_async" to if (isAsync) 1 else 0,
                "has_pending_order" to if (hasPendingOrder) 1 else 0,
                "has_refunded_order" to if (hasRefundedOrder) 1 else 0,
                "has_delayed_order" to if (hasDelayedOrder) 1 else 0
            )
        }
    }
}

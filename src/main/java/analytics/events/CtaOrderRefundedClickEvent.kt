/*
 * Builds the cta_order_refunded_click event, with parameters computed once from Params when the
 * event is created.
 */
package analytics.events

import com.calralia.mobilytics.event.Event

data class CtaOrderRefundedClickEvent(
    val params: Params,
): Event {

    override val eventId = "cta_order_refunded_click"
    override val parameters = params.toMap()

    data class Params(
        val ordersCount: Int,
        val orderIds: List<String>?,
    ) {
        // ordersCount is passed as given rather than counted from orderIds, and a null orderIds
        // stays a null entry.
        fun toMap() = mapOf(
            "orders_count" to ordersCount,
            "order_id" to orderIds,
        )
    }
}

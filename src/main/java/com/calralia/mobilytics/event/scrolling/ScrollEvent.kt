/*
 * Wraps a scroll percentage as the scroll analytics event, whose parameter map is built from
 * Params once, when the event is created.
 */
package com.calralia.mobilytics.event.scrolling

import com.calralia.mobilytics.event.Event

data class ScrollEvent(
    val params: Params
) : Event {
    override val eventId: String = "scroll"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val scrollPercent: Int
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "scroll_percent" to scrollPercent
        )
    }
}

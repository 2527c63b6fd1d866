/*
 * Analytics event email_opt_in built from a Params of touchpoint and category, which toMap copies
 * into parameters once, when the event is constructed.
 */
package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

data class NotificationEmailOptInEvent(
    val params: Params,
) : Event {
    override val eventId: String = "email_opt_in"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val touchpoint: String,
        val category: String,
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint,
            "category" to category,
        )
    }
}

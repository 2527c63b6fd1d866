/*
 * Analytics event email_opt_out with touchpoint and category; because params is the only
 * constructor property, the generated equals and hashCode compare just params.
 */
package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

data class NotificationEmailOptOutEvent(
    val params: Params,
) : Event {
    override val eventId: String = "email_opt_out"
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

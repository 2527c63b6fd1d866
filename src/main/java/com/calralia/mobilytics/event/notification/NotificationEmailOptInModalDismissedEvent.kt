/*
 * Analytics event for a dismissed email opt-in modal; Params holds only touchpoint, so parameters
 * is always a one-entry map keyed touchpoint.
 */
package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

data class NotificationEmailOptInModalDismissedEvent(
    val params: Params,
) : Event {
    override val eventId: String = "email_opt_in_modal_dismissed"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val touchpoint: String,
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint,
        )
    }
}

/*
 * Analytics event for a dismissed push opt-in modal; parameters holds one touchpoint entry, copied
 * from Params when the event is constructed.
 */
package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

data class NotificationPushOptInModalDismissedEvent(
    val params: Params,
) : Event {
    override val eventId: String = "push_opt_in_modal_dismissed"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val touchpoint: String,
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint,
        )
    }
}

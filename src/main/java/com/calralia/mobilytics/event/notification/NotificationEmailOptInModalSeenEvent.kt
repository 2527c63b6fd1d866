/*
 * Analytics event for a seen email opt-in modal, where a touchpoint-only Params becomes a
 * one-entry parameters map at construction.
 */
package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

data class NotificationEmailOptInModalSeenEvent(
    val params: Params,
) : Event {
    override val eventId: String = "email_opt_in_modal_seen"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val touchpoint: String,
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint,
        )
    }
}

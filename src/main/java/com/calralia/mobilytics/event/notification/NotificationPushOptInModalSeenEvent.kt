package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

/** Seen when a push notification opt–in modal is seen by the user. */
data class NotificationPushOptInModalSeenEvent(
    val params: Params
) : Event {
    /**
     * The event name is a fixed literal, so renaming it starts a separate event series in whatever
     * consumes these names.
     */
    override val eventId: String = "push_opt_in_modal_seen"

    /** Seen when a push notification opt–in modal is seen by the user. */
    data class Params(
        /** Point when the push notification opt–in modal is seen */
        val touchpoint: String
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint
        )
    }

    /**
     * Built once when the event is constructed, so the map always reflects the touchpoint passed
     * in.
     */
    override val parameters: Map<String, Any> = params.toMap()
}

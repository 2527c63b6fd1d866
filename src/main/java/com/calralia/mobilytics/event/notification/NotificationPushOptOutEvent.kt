package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

/** Seen when a push notification category is turned off by the user. */
data class NotificationPushOptOutEvent(
    val params: Params
) : Event {
    /**
     * A fixed literal; one opt-out event is sent per category turned off, told apart by the
     * category key.
     */
    override val eventId: String = "push_opt_out"

    /** Seen when a push notification category is turned off by the user. */
    data class Params(
        /** Point when the push notification category is turned off */
        val touchpoint: String,
        /** Push notification category */
        val category: String
    ) {
        /**
         * Keys are plain strings, so renaming one changes the parameter name the event carries.
         */
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint,
            "category" to category
        )
    }

    override val parameters: Map<String, Any> = params.toMap()
}

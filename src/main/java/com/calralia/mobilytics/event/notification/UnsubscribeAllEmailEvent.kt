package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

/** Seen when the all email subscription option is turned off by the user. */
data class UnsubscribeAllEmailEvent(
    val params: Params
) : Event {
    /**
     * Distinct from the push variant so email and push unsubscribes stay separately countable.
     */
    override val eventId: String = "unsubscribe_all_email"

    /** Seen when the all email subscription option is turned off by the user. */
    data class Params(
        /** Point when the all email subscription option is turned off. */
        val touchpoint: String
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "touchpoint" to touchpoint
        )
    }

    /**
     * Computed at construction from params, so it cannot drift from the touchpoint value.
     */
    override val parameters: Map<String, Any> = params.toMap()
}

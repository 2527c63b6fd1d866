/*
 * Reports a loyalty_change event; as a plain class rather than a data class, two instances with
 * equal Params are not equal.
 */
package com.calralia.mobilytics.event.useraccount

import com.calralia.mobilytics.event.Event

class LoyaltyChangeEvent(val params: Params) : Event {
    override val eventId: String = "loyalty_change"
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * - @param `loyaltyStatus` The loyalty level or program name
     */
    data class Params(
        val loyaltyStatus: String
    ) {
        // The key is current_loyalty_status; no previous status is recorded.
        fun toMap(): Map<String, Any?> = mapOf(
            "current_loyalty_status" to loyaltyStatus,
        )
    }
}

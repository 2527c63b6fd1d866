/*
 * Event for a tap on the free eSIM share button, whose parameters come from Params at
 * construction.
 */
package com.calralia.mobilytics.event.freemium

import com.calralia.mobilytics.event.Event

data class FreemiumShareButtonTapped(
    val params: Params
) : Event {
    override val eventId: String = "free_eSIM_share_button_tapped"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val locationId: String,
        val itemId: String
    ) {
        fun
                // Carries the same location_id and item_id keys as the share result event, without
                // any success flag.
                toMap(): Map<String, Any> {
            return mapOf(
                "location_id" to locationId,
                "item_id" to itemId
            )
        }
    }
}

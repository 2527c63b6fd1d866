/*
 * Event for a free eSIM share; Params is flattened once, at construction, into the snake_case
 * parameter map.
 */
package com.calralia.mobilytics.event.freemium

import com.calralia.mobilytics.event.Event

data class FreemiumESimShared(
    val params: Params
) : Event {
    override val eventId: String = "free_eSIM_shared"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val locationId: String,
        val itemId: String,
        val isSuccessfulShare: Boolean
    ) {
        // Map keys are the analytics names; is_successful_share keeps its Boolean type rather than
        // becoming text.
        fun toMap(): Map<String, Any> {
            return mapOf(
                "location_id" to locationId,
                "item_id" to itemId,
                "is_successful_share" to isSuccessfulShare
            )
        }
    }
}

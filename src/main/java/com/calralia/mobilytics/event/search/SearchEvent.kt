/*
 * Packs a search term and an optional location into the search analytics event, building the
 * parameter map once from Params at construction.
 */
package com.calralia.mobilytics.event.search

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class SearchEvent(
    val params: Params
) : Event {
    override val eventId: String = "search"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val searchTerm: String,
        val location: LocationCoverage? = null
    ) {
        // Without a location, the esim_location key is still present, with a null value.
        fun toMap(): Map<String, Any?> = mapOf(
            "search_term" to searchTerm,
            "esim_location" to location
        )
    }
}

/*
 * Event with a fixed id and null parameters, marking a tap to view valid destinations.
 */
package com.calralia.mobilytics.event.freemium

import com.calralia.mobilytics.event.Event

class FreemiumViewValidDestinationsTapped : Event {
    override val eventId: String = "view_valid_destinations_tapped"
    override val parameters: Map<String, Any>? = null
}

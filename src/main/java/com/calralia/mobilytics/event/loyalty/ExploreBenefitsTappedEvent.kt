/*
 * A singleton analytics event with a fixed id and always null parameters.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object ExploreBenefitsTappedEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "explore_benefits_tapped"
}

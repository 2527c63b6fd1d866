/*
 * Event with id onboarding_started that carries no parameters; parameters is null, not an empty
 * map.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

class OnboardingStartedEvent: Event {
    override val eventId: String = "onboarding_started"
    override val parameters: Map<String, Any?>? = null
}

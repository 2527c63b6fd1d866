/*
 * Event with id onboarding_finished that carries no parameters; parameters is null, not an empty
 * map.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

class OnboardingFinishedEvent: Event {
    override val eventId: String = "onboarding_finished"
    override val parameters: Map<String, Any?>? = null
}

/*
 * Event with id first_session and no parameters; parameters is null rather than an empty map.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

class FirstSessionEvent: Event {
    override val eventId: String = "first_session"
    override val parameters: Map<String, Any?>? = null
}

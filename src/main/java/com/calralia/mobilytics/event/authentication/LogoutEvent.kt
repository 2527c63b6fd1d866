/*
 * Describes the logout event, which has no parameters, so the map is null.
 */
package com.calralia.mobilytics.event.authentication

import com.calralia.mobilytics.event.Event

class LogoutEvent : Event {
    override val eventId: String = "logout"
    override val parameters: Map<String, Any>? = null
}

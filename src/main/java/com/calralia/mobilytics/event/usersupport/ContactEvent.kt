/*
 * An event reported under the id contact_us, carrying no parameters.
 */
package com.calralia.mobilytics.event.usersupport

import com.calralia.mobilytics.event.Event

class ContactEvent : Event {
    override val eventId: String = "contact_us"
    override val parameters: Map<String, Any>? = null
}

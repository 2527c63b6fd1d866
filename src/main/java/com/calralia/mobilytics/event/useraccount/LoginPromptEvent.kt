/*
 * A login_prompt event with no parameters; its map is null, not an empty map.
 */
package com.calralia.mobilytics.event.useraccount

import com.calralia.mobilytics.event.Event

class LoginPromptEvent : Event {
    override val eventId: String = "login_prompt"
    override val parameters: Map<String, Any?>? = null
}

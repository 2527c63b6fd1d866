package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object UserRemovesZenvedexEvent : Event {
    /**
     * Null parameters: no amount is attached when zenvedex is removed.
     */
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "user_removes_zenvedex"

}

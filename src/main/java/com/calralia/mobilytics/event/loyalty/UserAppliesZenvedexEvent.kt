package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object UserAppliesZenvedexEvent : Event {
    /**
     * Null parameters: no amount is attached when zenvedex is applied.
     */
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "user_applies_zenvedex"

}

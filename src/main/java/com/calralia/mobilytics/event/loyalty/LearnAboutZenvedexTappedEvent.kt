/*
 * A parameterless singleton event: every send reports the same constant id and null parameters.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object LearnAboutZenvedexTappedEvent : Event {
    override val parameters: Map<String, Any>? = null

    override val eventId: String
        get() = "learn_about_zenvedex_tapped"
}

package com.calralia.mobilytics.event.appinbox

import com.calralia.mobilytics.event.Event

/**
 * Event tracked when the user taps the notification bell.
 */
data object NotificationBellTappedEvent : Event {
    override val eventId: String = "notification_bell_tapped"
    /**
     * Null rather than an empty map signals that this event has no parameters.
     */
    override val parameters: Map<String, Any>? = null
}

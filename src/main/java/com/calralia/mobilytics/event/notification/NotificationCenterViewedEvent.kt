/*
 * Parameterless analytics event with id notification_center_viewed; parameters is null, not an
 * empty map.
 */
package com.calralia.mobilytics.event.notification

import com.calralia.mobilytics.event.Event

data object NotificationCenterViewedEvent : Event {
    override val eventId: String = "notification_center_viewed"
    override val parameters: Map<String, Any>? = null
}

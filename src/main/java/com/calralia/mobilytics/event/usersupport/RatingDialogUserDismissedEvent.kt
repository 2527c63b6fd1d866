package com.calralia.mobilytics.event.usersupport

import com.calralia.mobilytics.event.Event

/** Fired when the user dismisses the rating dialog. */
data object RatingDialogUserDismissedEvent : Event {
    /**
     * Singleton object, so the parameter map is always null.
     */
    override val eventId: String = "rating_dialog_user_dismissed"
    override val parameters: Map<String, Any>? = null
}

package com.calralia.mobilytics.event.usersupport

import com.calralia.mobilytics.event.Event

/** Fired when the rating dialog is shown. */
data object RatingDialogDisplayedEvent : Event {
    /**
     * Singleton object, so the parameter map is always null.
     */
    override val eventId: String = "rating_dialog_displayed"
    override val parameters: Map<String, Any>? = null
}

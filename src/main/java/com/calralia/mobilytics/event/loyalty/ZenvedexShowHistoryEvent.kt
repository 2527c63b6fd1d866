/*
 * A parameterless singleton event; its id is a stored constant and its parameters are null.
 */
package com.calralia.mobilytics.event.loyalty

import com.calralia.mobilytics.event.Event

data object ZenvedexShowHistoryEvent: Event {
    override val parameters: Map<String, Any>? = null
    override val eventId = "zenvedex_show_history"
}

/*
 * Parameterless singleton event; parameters is null, leaving only the rar_what_is_zenvedex id.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data object RarWhatIsZenvedexEvent : Event {
    override val eventId: String = "rar_what_is_zenvedex"
    override val parameters: Map<String, Any>? = null
}

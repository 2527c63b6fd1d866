/*
 * Parameterless singleton event; parameters is null rather than an empty map.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data object RarIWantARefundEvent : Event {
    override val eventId: String = "rar_i_want_a_refund"
    override val parameters: Map<String, Any>? = null
}

/*
 * Event reporting whether an eSIM replacement was confirmed.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data class RarReplaceAnEsimEvent(val params: Params) : Event {
    override val eventId: String = "rar_replace_an_esim"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val confirmedReplacement: Boolean
    ) {
        fun toMap(): Map<String, Any> {
            // The Boolean is sent as an integer, so true becomes 1 and false becomes 0.
            return mapOf("confirmed_replacement" to if (confirmedReplacement) 1 else 0)
        }
    }
}

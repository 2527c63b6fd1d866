/*
 * Builds the renewal_status analytics event, turning the renewal flag into a single status
 * parameter.
 */
package com.calralia.mobilytics.event.renewal

import com.calralia.mobilytics.event.Event

data class RenewalStatusEvent(
    val params: Params
) : Event {
    override val eventId: String = "renewal_status"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val isRenewalEnabled: Boolean
    ) {
        // True gives "enabled" and false gives "disabled", so the status parameter has no other
        // values.
        fun toMap(): Map<String, Any?> = mapOf(
            "status" to if (isRenewalEnabled) "enabled" else "disabled"
        )
    }
}

/*
 * Builds the view_trusted_devices event with a single parameter, visit_source, taken from the
 * given visit source.
 */
package com.calralia.mobilytics.event.trusteddevices

import com.calralia.mobilytics.event.Event

data class TrustedDevicesViewEvent(
    val params: Params,
) : Event {
    override val eventId: String = "view_trusted_devices"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val source: TrustedDeviceVisitSource,
    ) {
        // The enum is stored as is, and its toString yields notification or app_page.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "visit_source" to source
            )
        }
    }
}

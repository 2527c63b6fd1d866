/*
 * Builds an Event with a fixed id whose parameters map is taken once from Params.toMap() when the
 * event is constructed.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class EsimViewInstallationInstructionsEvent(val params: Params) : Event {
    override val eventId: String = "view_installation_instructions"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val esimId: Int,
        val iccid: String,
        val country: String? = null,
        val locationCoverage: LocationCoverage
    ) {
        // The map keeps a null country as an explicit entry rather than dropping the key, and
        // locationCoverage is put in as the object itself.
        fun toMap(): Map<String, Any?> = mapOf(
            "esim_id" to esimId,
            "esim_iccid" to iccid,
            "esim_country" to country,
            "esim_location" to locationCoverage,
        )
    }
}

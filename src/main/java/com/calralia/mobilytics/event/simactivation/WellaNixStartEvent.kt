/*
 * Turns the start of a direct eSIM install into an analytics event with the fixed id
 * direct_install_start. Its Params carry the same plan fields as the activation event, plus where
 * the install was started from, and toMap flattens them into parameters.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class WellaNixStartEvent(
    val params: Params
) : Event {

    /**
     * direct_install_start
     */
    override val eventId: String = "direct_install_start"

    /**
     * This is set once at construction, so later reads never rebuild the map.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val startedFrom: InstallationStartedFrom?,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean
    ) {
        fun toMap(): Map<String, Any?> {
            // A null startedFrom still gives a started_from key, with a null value rather than no
            // entry. isKyc false becomes 0.
            return mapOf(
                "started_from" to startedFrom?.value,
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,
                "esim_details" to esimDetails,
                "esim_type" to esimType.value,
                "is_kyc" to if (isKyc) 1 else 0
            )
        }
    }
}

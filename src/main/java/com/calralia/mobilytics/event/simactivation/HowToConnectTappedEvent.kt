/*
 * Builds the analytics event for a tap on the how-to-connect entry. It flattens the eSIM fields in
 * Params into a string-keyed map once, when the event is created, and exposes them through Event
 * as eventId plus parameters.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class HowToConnectTappedEvent(
    val params: Params
) : Event {

    override val eventId: String = "how_to_connect_tapped"
    /**
     * The map is computed once, when the event is constructed, rather than on each read.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean
    ) {

        fun toMap(): Map<String, Any?> = mapOf(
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

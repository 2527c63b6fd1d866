/*
 * Defines the get_connected_tapped event: its Params are turned into the parameter map once, at
 * construction, so every read of parameters returns that same map.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class GetConnectedTappedEvent(
    val params: Params
) : Event {
    override val eventId: String = "get_connected_tapped"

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
        // Same keys as the FAQ visit mapping, but esimType is required here, so esim_type always
        // holds a value. isKyc is sent as 1 or 0, and a null country or details stays a null
        // entry.
        fun toMap() = mapOf(
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "value" to value,
            "esim_details" to esimDetails,
            "esim_type" to esimType.value,
            "is_kyc" to if (isKyc) 1 else 0,
        )
    }
}

/*
 * Builds the "test_connection" analytics event from a Params value, whose toMap output becomes the
 * event's parameters. It carries the same eSIM fields as the share event, but reports a connection
 * status in place of the direct-install flag.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class TestConnectionEvent(
    val params: Params,
) : Event {
    override val eventId: String = "test_connection"
    /**
     * Computed once at construction from params.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val status: ConnectionStatus,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType?,
        val isKyc: Boolean,
    ) {
        // A null esimType leaves a null "esim_type" entry and keeps the key. isKyc true becomes 1,
        // and false becomes 0.
        fun toMap(): Map<String, Any?> = mapOf(
            "status" to status.value,
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "value" to value,
            "esim_details" to esimDetails,
            "esim_type" to esimType?.value,
            "is_kyc" to if (isKyc) 1 else 0,
        )
    }
}

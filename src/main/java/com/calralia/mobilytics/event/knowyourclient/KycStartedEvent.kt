/*
 * Models the start of a KYC flow as an analytics event. Params collects the flow's session,
 * provider, type and eSIM details, and toMap flattens them into a map keyed by fixed reporting
 * names. The event pairs that map with the constant id ekyc_flow_started.
 */
package com.calralia.mobilytics.event.knowyourclient

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class KycStartedEvent(val params: Params) : Event {

    override val eventId: String
        get() = "ekyc_flow_started"
    /**
     * The map is built once, when the event is constructed, so every read returns the same map
     * instance.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val kycSessionId: String,
        val kycProvider: KycProvider?,
        val kycType: KycInteractionEvent.KycType,
        val locationCoverage: LocationCoverage?,
        val country: String?,
        val esimType: EsimType?,
        val details: String?,
        val esimTotalDataMB: Int,
        val esimValidity: String?,
        val value: Double,
    ) {
        fun toMap(): Map<String, Any?> {
            // Null fields stay in the map as entries with null values rather than being dropped.
            // kycSessionId is reported under the transaction_id key, and each field goes in as its
            // own object, not converted to a string.
            return mapOf(
                "transaction_id" to kycSessionId,
                "ekyc_provider" to kycProvider,
                "kyc_type" to kycType,
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to esimType,
                "esim_details" to details,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "value" to value,
            )
        }
    }
}

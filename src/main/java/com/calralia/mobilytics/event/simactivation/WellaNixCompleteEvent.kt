/*
 * Builds the payload for the event sent when direct installation finishes, under the id
 * direct_install_complete. Params gathers the status, where the install started, the plan details
 * and optional failure data. Its toMap flattens these into string keys, which are read into
 * parameters once, when the event is built.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Event when direct installation has been completed
 */
data class WellaNixCompleteEvent(val params: Params) : Event {
    override val eventId = "direct_install_complete"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val status: InstallationStatus,
        val startedFrom: InstallationStartedFrom?,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean,
        val failureReason: String? = null,
        val errorCode: String? = null,
    ) {
        /**
         * Convert parameter object to expected event-map format
         */
        fun toMap(): Map<String, Any?> {
            // A null startedFrom gives a null started_from entry. failureReason and errorCode
            // default to null, so an event built without them still carries both keys, with null
            // values. isKyc is sent as 1 or 0.
            return mapOf(
                "status" to status.value,
                "started_from" to startedFrom?.value,
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,
                "esim_details" to esimDetails,
                "esim_type" to esimType.value,
                "is_kyc" to (if (isKyc) 1 else 0),
                "failure_reason" to failureReason,
                "error_code" to errorCode,
            )
        }
    }
}

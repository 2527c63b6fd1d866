package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Event triggered when a user views installation instructions for an eSIM
 */
data class ViewInstallationInstructionsEvent(
    val params: Params
) : Event {
    /**
     * Event name logged each time installation instructions are viewed.
     */
    override val eventId = "view_installation_instructions"
    /**
     * Computed once when the event is created; params is immutable, so the map never drifts from
     * it.
     */
    override val parameters = params.toMap()

    /**
     * Parameters for view installation instructions event
     *
     * @property esimDataMb Data amount of the eSIM in megabytes
     * @property esimValidity Validity period of the eSIM
     * @property esimCountry Country of the eSIM
     * @property esimLocation Location coverage type of the eSIM
     * @property value Value of the eSIM
     * @property esimDetails Additional details about the eSIM
     * @property esimType Type of the eSIM
     * @property isKyc Whether the eSIM is a KYC eSIM
     */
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
        // Same key set as the reminder response minus action, but esimType is required here, so
        // esim_type is never null. isKyc true becomes 1, false becomes 0.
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

/*
 * Turns eSIM details into the add_apn_details analytics event. Params holds the typed fields, and
 * toMap flattens them into the key/value map that is built once, at construction, as the event's
 * parameters.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class AddApnDetailsEvent(
    val params: Params
) : Event {
    override val eventId: String = "add_apn_details"
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * esimLocation is required and sent as its value. esimType is optional and becomes null when
     * absent. isWellaNix is reported under the is_direct_install key.
     */
    data class Params(
        val hasCarrierPrivilege: Boolean,
        val isWellaNix: Boolean,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType?,
        val isKyc: Boolean
    ) {
        // Boolean flags are reported as 1/0.
        fun toMap(): Map<String, Any?> = mapOf(
            "has_carrier_privilege" to if (hasCarrierPrivilege) 1 else 0,
            "is_direct_install" to if (isWellaNix) 1 else 0,
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "value" to value,
            "esim_details" to esimDetails,
            "esim_type" to esimType?.value,
            "is_kyc" to if (isKyc) 1 else 0
        )
    }
}

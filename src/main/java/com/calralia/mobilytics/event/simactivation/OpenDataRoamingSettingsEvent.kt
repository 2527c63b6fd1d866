/*
 * Describes the event sent under the id "open_data_roaming_settings". It carries the same eSIM
 * fields as the APN settings event but reports a roaming status instead of carrier privilege, and
 * Params.toMap flattens them once, at construction.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Only params feeds the generated equals, hashCode and copy; the properties in the body are left
 * out.
 */
data class OpenDataRoamingSettingsEvent(
    val params: Params
) : Event {

    override val eventId: String = "open_data_roaming_settings"

    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * isWellaNix is reported under the key "is_direct_install", so true becomes
     * "is_direct_install" to 1.
     */
    data class Params(
        val status: DataRoamingStatus,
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
        // Boolean flags are reported as 1 / 0
        fun toMap(): Map<String, Any?> = mapOf(
            "status" to status.value,
            "is_direct_install" to (if (isWellaNix) 1 else 0),
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "esim_country" to esimCountry,
            "esim_location" to esimLocation.value,
            "value" to value,
            "esim_details" to esimDetails,
            "esim_type" to esimType?.value,
            "is_kyc" to (if (isKyc) 1 else 0)
        )
    }
}

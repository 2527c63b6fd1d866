/*
 * Builds the "share_esim" analytics event: a Params value holds the shared eSIM's details, and its
 * toMap output becomes the event's parameters.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class ShareEsimEvent(
    val params: Params,
) : Event {
    override val eventId: String = "share_esim"
    /**
     * Computed once at construction, so it holds the map made from params at that moment.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val isWellaNix: Boolean,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean,
    ) {
        // Booleans become 1 or 0 and enums become their value strings, while a null country or
        // null details stays as a null entry. For example, isWellaNix true gives
        // "is_direct_install" to 1.
        fun toMap(): Map<String, Any?> = mapOf(
            "is_direct_install" to if (isWellaNix) 1 else 0,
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

/*
 * Defines the esim_faq_visit event, whose parameter map is built from its Params once, when the
 * event is constructed, and then exposed unchanged through the Event interface.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class EsimFaqVisitEvent(
    val params: Params
) : Event {
    override val eventId: String = "esim_faq_visit"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType?,
        val isKyc: Boolean
    ) {
        // Keys are snake_case, and location and type are reduced to their value. A null esimType
        // stays a null entry rather than being dropped. isKyc is sent as a number, so true gives
        // 1.
        fun toMap() = mapOf(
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

/*
 * Builds the analytics event sent when the options screen for a deleted eSIM is viewed. The Params
 * values are flattened into a snake_case key map once, when the event is constructed, and exposed
 * as parameters next to a fixed event ID.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeletedEsimOptionsScreenViewedEvent(
    val params: Params
) : Event {

    override val eventId: String = "deleted_esim_options_screen_viewed"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val automatedRefundAvailable: Boolean,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean
    ) {
        fun toMap(): Map<String, Any?> {
            // Booleans are sent as 1 or 0, and the two enums as their value strings. The nullable
            // country and details stay in the map as null entries rather than being dropped.
            return mapOf(
                "automated_refund_available" to if (automatedRefundAvailable) 1 else 0,
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,

                "esim_details" to esimDetails,
                "esim_type" to esimType.value,
                "is_kyc" to (if (isKyc) 1 else 0),
            )
        }
    }
}

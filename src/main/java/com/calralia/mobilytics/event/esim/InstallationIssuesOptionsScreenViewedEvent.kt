/*
 * Builds the analytics event for the installation-issues options screen, pairing a fixed event id
 * with a parameter map flattened from Params.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class InstallationIssuesOptionsScreenViewedEvent(
    val params: Params
) : Event {

    override val eventId: String = "installation_issues_options_screen_viewed"
    /**
     * Computed once at construction, so the map reflects the params given then.
     */
    override val parameters = params.toMap()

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
        // Booleans are sent as 1/0
        fun toMap(): Map<String, Any?> {
            // Enums are sent by their value strings, and a null country or details stays null. For
            // example, automatedRefundAvailable true with isKyc false yields
            // automated_refund_available 1 and is_kyc 0.
            return mapOf(
                "automated_refund_available" to if (automatedRefundAvailable) 1 else 0,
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
}

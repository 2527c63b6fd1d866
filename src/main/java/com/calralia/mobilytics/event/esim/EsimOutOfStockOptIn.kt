/*
 * Defines the out_of_stock_opt_in analytics event, whose nested Params are flattened into the
 * event's parameter map when the event is created.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

internal data class EsimOutOfStockOptIn(
    val params: Params,
) : Event {
    override val eventId = "out_of_stock_opt_in"
    override val parameters = params.toMap()

    data class Params(
        val locationCoverage: LocationCoverage,
        val esimCountry: String,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val isKycRequired: Int,
    ) {
        // Writes isKycRequired under is_kyc and the data amount under esim_data_mb; unlike
        // out_of_stock, no esim_details entry is included.
        fun toMap(): Map<String, Any?> =
            mapOf(
                "esim_location" to locationCoverage,
                "esim_country" to esimCountry,
                "esim_type" to type,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "is_kyc" to isKycRequired,
            )
    }
}

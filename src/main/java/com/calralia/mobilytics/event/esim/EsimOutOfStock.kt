/*
 * Defines the out_of_stock analytics event, flattening one eSIM offer's location, country, type,
 * details, data amount and validity from a nested Params into the event's parameter map.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

internal data class EsimOutOfStock(
    val params: Params,
) : Event {
    override val eventId = "out_of_stock"
    /**
     * Built once at construction; location and type enter the map as objects rather than strings.
     */
    override val parameters = params.toMap()

    data class Params(
        val locationCoverage: LocationCoverage,
        val esimCountry: String,
        val type: EsimType,
        val esimDetails: String,
        val esimTotalDataMB: Int,
        val esimValidity: String,
    ) {
        fun toMap(): Map<String, Any?> =
            mapOf(
                "esim_location" to locationCoverage,
                "esim_country" to esimCountry,
                "esim_type" to type,
                "esim_details" to esimDetails,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
            )
    }
}

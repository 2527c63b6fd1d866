/*
 * Builds the "cta_order_completed_click" event from an eSIM order's Params, which toMap turns into
 * named parameters once, when the event is created.
 */
package com.calralia.mobilytics.event.click

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class CtaOrderCompletedClickEvent(
    val params: Params,
) : Event {
    override val eventId: String = "cta_order_completed_click"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val isAsync: Boolean,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val country: String? = null,
        val locationCoverage: LocationCoverage,
        val value: Double,
        val details: String? = null,
        val type: EsimType? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "is_async" to if (isAsync) 1 else 0,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "esim_country" to country,
            "esim_location" to locationCoverage,
            "value" to value,
            "esim_details" to details,
            "esim_type" to type,
        )
    }
}

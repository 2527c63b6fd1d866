/*
 * Builds the analytics event for a click on the check-eSIM-status button. It records whether the
 * check is async, the order status, and the eSIM's data, validity, coverage, price and type,
 * flattened into a parameter map under a fixed event id.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class EsimCheckStatusEvent(
    val params: Params
) : Event {
    override val eventId: String = "cta_check_esim_status_click"
    /**
     * Computed once at construction from params.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * Keeps the enum from being stripped or renamed by code shrinking.
     */
    @Keep
    enum class OrderStatus(val value: String) {
        PENDING("pending"),
        DELAYED("delayed");

        // Makes the status read as its value wherever it is turned into a string, so DELAYED gives
        // "delayed".
        override fun toString(): String = value
    }

    /**
     * country, details and type default to null, so callers may omit them, and the map then holds
     * null under those keys.
     */
    data class Params(
        val isAsync: Boolean,
        val orderStatus: OrderStatus,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val country: String? = null,
        val locationCoverage: LocationCoverage,
        val value: Double,
        val details: String? = null,
        val type: EsimType? = null
    ) {
        fun toMap(): Map<String, Any?> {
            // isAsync is sent as 1 or 0, so false gives "is_async" to 0; every other field is put
            // in as it is.
            return mapOf(
                "is_async" to if (isAsync) 1 else 0,
                "order_status" to orderStatus,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "esim_country" to country,
                "esim_location" to locationCoverage,
                "value" to value,
                "esim_details" to details,
                "esim_type" to type
            )
        }
    }
}

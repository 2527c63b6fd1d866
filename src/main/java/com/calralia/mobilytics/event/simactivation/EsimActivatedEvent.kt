/*
 * Turns an eSIM activation into an analytics event with the fixed id esim_activated. A Params
 * record holds the plan's fields, and toMap flattens them into the parameters map.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class EsimActivatedEvent(
    val params: Params
) : Event {
    /**
     * esim_activated
     */
    override val eventId: String = "esim_activated"

    /**
     * This is set once when the event is constructed, from the immutable params.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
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
            // Nullable fields keep their keys with null values. Location and type are reduced to
            // their value property, and isKyc is sent as a number, so true gives is_kyc = 1.
            return mapOf(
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

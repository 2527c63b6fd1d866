/*
 * Defines the event logged when a device can't use an eSIM. It carries the offered plan's details
 * in Params and turns them into a string-keyed map under a fixed event id.
 */
package com.calralia.mobilytics.event.device

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeviceNotEsimCompatible(
    val params: Params,
) : Event {
    data class Params(
        val locationCoverage: LocationCoverage,
        val esimCountry: String,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val isKyc: Boolean,
    ) {
        /**
         * isKyc is written as 1 or 0, not as a Boolean; the two enums are written as their value
         * strings.
         */
        fun toMap(): Map<String, Any> = mapOf(
            "esim_location" to locationCoverage.value,
            "esim_country" to esimCountry,
            "esim_type" to type.value,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "is_kyc" to if (isKyc) 1 else 0
        )
    }

    override val eventId: String = "device_incompatible"
    /**
     * Built once, when the event is created; Params holds only vals, so the map stays in step with
     * it.
     */
    override val parameters: Map<String, Any> = params.toMap()

}

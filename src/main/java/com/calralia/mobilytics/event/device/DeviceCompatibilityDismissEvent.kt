/*
 * Describes the analytics event for dismissing the device compatibility bottom sheet, pairing a
 * fixed event id with a parameter map that Params flattens once, when the event is constructed.
 */
package com.calralia.mobilytics.event.device

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Device Compatibility Bottom Sheet: Dismiss the Bottom Sheet.
 */
data class DeviceCompatibilityDismissEvent(
    val params: Params,
) : Event {
    override val eventId: String = "device_compatibility_dismiss"

    /**
     * Built in the initializer, so the map is fixed from the params given at construction.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val locationCoverage: LocationCoverage,
        val esimCountry: String,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val isKyc: Boolean,
    ) {
        // isKyc is sent as an integer, so true gives 1 and false gives 0.
        fun toMap(): Map<String, Any> {
            return mapOf(
                "esim_location" to locationCoverage.value,
                "esim_country" to esimCountry,
                "esim_type" to type.value,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "is_kyc" to if (isKyc) 1 else 0
            )
        }
    }
}

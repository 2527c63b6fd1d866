/*
 * Describes the analytics event for the sheet's call to action toward supported devices; its
 * eventId is a fixed string and its parameters come from Params.toMap().
 */
package com.calralia.mobilytics.event.device

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Device Compatibility Bottom Sheet: Using the CTA to visit the supported devices
 */
data class DeviceCompatibilityVisitSupportedDevicesEvent(
    val params: Params,
) : Event {
    override val eventId: String = "device_compatibility_visit_supported_devices"

    /**
     * Built once in the initializer rather than on each read, so repeated reads of parameters
     * return the same map instance.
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
        // Enums are sent through their value property, not their name, and isKyc false is sent as
        // 0.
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

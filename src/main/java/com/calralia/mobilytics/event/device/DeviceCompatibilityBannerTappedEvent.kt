/*
 * Builds the analytics event sent when the device compatibility banner is tapped. The caller fills
 * Params, whose toMap sends each enum-like field as its value and the KYC flag as 1 or 0. The
 * event then exposes that map as its parameters under a fixed event id.
 */
package com.calralia.mobilytics.event.device

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeviceCompatibilityBannerTappedEvent(
    val params: Params
) : Event {

    override val eventId: String = "device_compatibility_banner_tapped"
    /**
     * Built once when the event is constructed, so parameters always match the params passed in;
     * for example, isKyc true yields "is_kyc" to 1.
     */
    override val parameters = params.toMap()

    data class Params(
        val state: DeviceCompatibilityState,
        val locationCoverage: LocationCoverage,
        val esimCountry: String,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val isKyc: Boolean
    ) {

        fun toMap(): Map<String, Any> = mapOf(
            "state" to state.value,
            "esim_location" to locationCoverage.value,
            "esim_country" to esimCountry,
            "esim_type" to type.value,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "is_kyc" to if (isKyc) 1 else 0
        )

    }

}

/*
 * Builds the analytics event sent when the device compatibility bottom sheet is viewed. It records
 * the sheet's state, where it was opened from, and the eSIM's coverage, country, type, data size,
 * validity and KYC flag. The parameters map is derived from Params once, when the event is
 * constructed.
 */
package com.calralia.mobilytics.event.device

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class DeviceCompatibilityBottomSheetViewedEvent(
    val params: Params
) : Event {

    override val eventId: String = "device_compatibility_bottom_sheet_viewed"
    override val parameters = params.toMap()

    data class Params(
        val state: DeviceCompatibilityState,
        val from: DeviceCompatibilitySheetSource,
        val locationCoverage: LocationCoverage,
        val esimCountry: String,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val isKyc: Boolean
    ) {

        // Keys are the snake_case names the event reports, and enum-like fields contribute their
        // value. isKyc is sent as an Int, so false becomes 0.
        fun toMap(): Map<String, Any> = mapOf(
            "state" to state.value,
            "from" to from.value,
            "esim_location" to locationCoverage.value,
            "esim_country" to esimCountry,
            "esim_type" to type.value,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "is_kyc" to if (isKyc) 1 else 0
        )

    }

}

/*
 * Describes an eSIM detail banner tap as an Event with a fixed id and a flat parameter map built
 * from Params, which the map is derived from once when the event is constructed.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class EsimDetailBannerTappedEvent(val params: Params) : Event {

    override val eventId: String = "esim_detail_banner_tapped"
    /**
     * Evaluated once in the initializer, so the map reflects params exactly as passed to the
     * constructor.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val bannerType: BannerType,
        val hasApiIntegration: Boolean,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean
    ) {
        // Booleans become 1 or 0, and typed fields become their value, so every key is always
        // present; esimCountry and esimDetails stay as null entries rather than being dropped.
        fun toMap() = mapOf(
            "banner_type" to bannerType.value,
            "has_api_integration" to if (hasApiIntegration) 1 else 0,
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

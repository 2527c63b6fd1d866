/*
 * Describes an eSIM detail banner being shown as an Event with its own fixed id, and builds the
 * same parameter keys as the tapped event from an identically shaped Params.
 */
package com.calralia.mobilytics.event.esim

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class EsimDetailBannerViewedEvent(val params: Params) : Event {

    override val eventId: String = "esim_detail_banner_viewed"
    /**
     * Built from params when the event is created, so later code reads a ready map and never calls
     * toMap itself.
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
        // For example, hasApiIntegration = true and isKyc = false give has_api_integration 1 and
        // is_kyc 0. A null esimCountry still yields an esim_country key that maps to null.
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

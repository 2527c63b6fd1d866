/*
 * Builds the analytics payload for a change to the auto-renewal setting. Params holds the typed
 * fields, and its toMap flattens them into string keys. The event reads that map into parameters
 * once, when it is created.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

/**
 * Tracks changes to the eSIM auto-renewal setting
 */
data class AutoRenewalToggleEvent(val params: Params) : Event {
    override val eventId = "auto_renewal_toggle"
    /**
     * Computed once at construction from params. It is not rebuilt later, since params is a val.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val setting: AutoRenewalSetting,
        val esimDataMb: Int,
        val esimValidity: String,
        val esimCountry: String?,
        val esimLocation: LocationCoverage,
        val value: Double,
        val esimDetails: String?,
        val esimType: EsimType,
        val isKyc: Boolean
    ) {
        /**
         * Transform parameters into flat key-value pairs expected in events
         */
        fun toMap(): Map<String, Any?> {
            // Typed fields are sent by their value strings, and isKyc is sent as 1 or 0, so true
            // gives is_kyc=1. A null esimCountry or esimDetails stays as a key with a null value
            // rather than being dropped.
            return mapOf(
                "setting" to setting.value,
                "esim_data_mb" to esimDataMb,
                "esim_validity" to esimValidity,
                "esim_country" to esimCountry,
                "esim_location" to esimLocation.value,
                "value" to value,
                "esim_details" to esimDetails,
                "esim_type" to esimType.value,
                "is_kyc" to (if (isKyc) 1 else 0),
            )
        }
    }
}

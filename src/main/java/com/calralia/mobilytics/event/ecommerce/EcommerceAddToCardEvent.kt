/*
 * Describes an add-to-cart analytics event under the fixed id add_to_cart. The caller fills a
 * Params value, and its toMap output becomes the event's parameters when the event is constructed.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceAddToCardEvent(
        val params: Params
) : Event {

    override val eventId: String = "add_to_cart"

    /**
     * Built once at construction from params rather than recomputed on each read.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * Only value, currency, locationCoverage, type, esimTotalDataMB, esimValidity and isAsync must
     * be given; entryPoint falls back to EntryPoint.OTHER.
     */
    data class Params(
            val value: Double,
            val currency: String,
            val locationCoverage: LocationCoverage,
            val type: EsimType,
            val esimTotalDataMB: Int,
            val esimValidity: String,
            val country: String? = null,
            val details: String? = null,
            val referralCode: String? = null,
            val items: List<EcommerceEsimParam>? = null,
            val kycProvider: KycProvider? = null,
            val isAsync: Boolean,
            val entryPoint: EntryPoint = EntryPoint.OTHER
    ) {

        // Absent optional fields stay in the map as null entries rather than being dropped. items
        // is converted element by element through each element's own toMap. locationCoverage,
        // type, kycProvider and entryPoint are stored as the objects themselves. Example: with
        // kycProvider set and isAsync false, is_kyc is 1 and is_async is 0.
        internal fun toMap(): Map<String, Any?> = mapOf(
                "value" to value,
                "currency" to currency,
                "items" to items?.map { it.toMap() },
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to type,
                "esim_details" to details,
                "referral_code" to referralCode,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "ekyc_provider" to kycProvider,
                // Flags are sent as 1 / 0
                "is_kyc" to if (kycProvider != null) 1 else 0,
                "is_async" to if (isAsync) 1 else 0,
                "entry_point" to entryPoint
        )
    }
}

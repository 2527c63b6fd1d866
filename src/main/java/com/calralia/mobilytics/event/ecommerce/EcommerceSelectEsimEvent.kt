/*
 * Builds the select_item event for a chosen eSIM: callers fill a Params object, and its toMap
 * output becomes the event parameters when the event is constructed.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceSelectEsimEvent(
    val params: Params,
) : Event {
    override val eventId: String = "select_item"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val value: Double,
        val currency: String,
        val type: EsimType,
        val locationCoverage: LocationCoverage,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val country: String? = null,
        val details: String? = null,
        val referralCode: String? = null,
        val items: List<EcommerceEsimParam>? = null,
        val kycProvider: KycProvider? = null,
        val entryPoint: EntryPoint = EntryPoint.OTHER
    ) {
        // Nested items go through their own toMap, and a null items list stays null rather than
        // becoming empty. The KYC provider is sent as is under ekyc_provider and again as a 1 or 0
        // is_kyc flag.
        fun toMap() = mapOf(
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
            "is_kyc" to if (kycProvider != null) 1 else 0,
            "entry_point" to entryPoint,
        )
    }
}

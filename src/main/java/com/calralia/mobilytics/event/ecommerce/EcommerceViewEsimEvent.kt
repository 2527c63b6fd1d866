/*
 * Describes the analytics event for viewing an eSIM, sent under the id view_item. The caller fills
 * Params, and the event converts it once at construction into the parameter map exposed through
 * Event. Optional fields default to null and still appear in the map as keys with null values.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceViewEsimEvent(
    val params: Params
) : Event {

    override val eventId = "view_item"

    override val parameters = params.toMap()

    data class Params(
        val value: Double,
        val currency: String,
        val type: EsimType,
        val locationCoverage: LocationCoverage,
        val country: String? = null,
        val details: String? = null,
        val referralCode: String? = null,
        val items: List<EcommerceEsimParam>? = null,
        val kycProvider: KycProvider? = null,
        val kycStatus: KycStatus
    ) {
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "value" to value,
                "currency" to currency,
                "items" to items?.map { it.toMap() },
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to type,
                "esim_details" to details,
                "referral_code" to referralCode,
                "ekyc_provider" to kycProvider,
                "is_kyc" to if (kycProvider == null) 0 else 1,
                "ekyc_status" to kycStatus
            )
        }
    }
}

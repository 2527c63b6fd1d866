/*
 * Models the analytics event sent when checkout begins, pairing the fixed id "begin_checkout" with
 * a parameter map built from a Params record. Params flattens checkout, eSIM, referral, KYC and
 * tax data into snake_case keys, and each item is converted through its own toMap.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceBeginCheckoutEvent(
    val params: Params
) : Event {

    override val eventId: String = "begin_checkout"

    /**
     * Built once at construction, so it holds a snapshot of params at that moment rather than
     * being rebuilt on each read.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val value: Double,
        val currency: String,
        val locationCoverage: LocationCoverage,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val country: String? = null,
        val details: String? = null,
        val coupon: String? = null,
        val referralAmount: Double,
        val referralCode: String? = null,
        val items: List<EcommerceEsimParam>? = null,
        val kycProvider: KycProvider? = null,
        val checkoutId: Int,
        val taxCountry: String? = null,
        val taxSubdivision: String? = null,
        val taxSubdivisionCode: String? = null,
        val isAsync: Boolean,
    ) {
        // Optional fields left null stay in the map as keys with null values; a null items list
        // yields null, not an empty list.
        fun toMap(): Map<String, Any?> {
            // Flags are sent as 1 or 0: is_kyc is 1 only when kycProvider is non-null, and
            // is_async mirrors isAsync.
            return mapOf(
                "value" to value,
                "currency" to currency,
                "coupon" to coupon,
                "items" to items?.map { it.toMap() },
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to type,
                "esim_details" to details,
                "referral_amount" to referralAmount,
                "referral_code" to referralCode,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "ekyc_provider" to kycProvider,
                "is_kyc" to if (kycProvider != null) 1 else 0,
                "checkout_id" to checkoutId,
                "tax_country" to taxCountry,
                "tax_subdivision" to taxSubdivision,
                "tax_subdivision_code" to taxSubdivisionCode,
                "is_async" to if (isAsync) 1 else 0,
            )
        }
    }
}

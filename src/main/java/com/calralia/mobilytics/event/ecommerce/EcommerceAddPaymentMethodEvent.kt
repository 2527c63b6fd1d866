/*
 * Describes an analytics event for adding payment info to an eSIM purchase, turning a Params
 * bundle into a flat map of snake_case keys. The map is built once from Params.toMap when the
 * event is created.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceAddPaymentMethodEvent(
    val params: Params
) : Event {
    override val eventId = "add_payment_info"
    /**
     * Computed once at construction, not on each read.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    /**
     * isAsync comes after parameters with defaults and has no default itself, so callers must pass
     * it by name or supply every earlier argument.
     */
    data class Params(
        val value: Double,
        val currency: String,
        val paymentType: PaymentType,
        val paymentMode: PaymentMode,

        val locationCoverage: LocationCoverage,
        val type: EsimType,
        val esimTotalDataMB: Int,
        val esimValidity: String,

        val country: String? = null,
        val details: String? = null,
        val coupon: String? = null,
        val referralCode: String? = null,
        val items: List<EcommerceEsimParam>? = null,
        val kycProvider: KycProvider? = null,
        val taxCountry: String? = null,
        val taxSubdivision: String? = null,
        val taxSubdivisionCode: String? = null,
        val isAsync: Boolean,
    ) {
        // Null fields stay in the map as null values rather than being dropped. Items are
        // converted one by one through their own toMap. Flags become 1 or 0; for example, any
        // kycProvider gives is_kyc 1, and null gives 0.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "value" to value,
                "currency" to currency,
                "coupon" to coupon,
                "payment_type" to paymentType,
                "payment_mode" to paymentMode,
                "items" to items?.map { it.toMap() },
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to type,
                "esim_details" to details,
                "referral_code" to referralCode,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "ekyc_provider" to kycProvider,
                "is_kyc" to (if (kycProvider != null) 1 else 0),
                "tax_country" to taxCountry,
                "tax_subdivision" to taxSubdivision,
                "tax_subdivision_code" to taxSubdivisionCode,
                "is_async" to if (isAsync) 1 else 0,
            )
        }
    }
}

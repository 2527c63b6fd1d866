/*
 * Builds the "purchase" analytics event from a typed parameter bundle. Params gathers the purchase
 * details, and its toMap flattens them into the snake_case map that the event exposes as
 * parameters.
 */
package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommercePurchaseEvent(
    val params: Params,
) : Event {
    override val eventId = "purchase"
    /**
     * Evaluated once, when the event is constructed, rather than on each read.
     */
    override val parameters = params.toMap()

    /**
     * Only the nullable fields and entryPoint have defaults, so all other values must be given at
     * every call site.
     */
    data class Params(
        val value: Double,
        val currency: String,
        val locationCoverage: LocationCoverage,
        val type: EsimType,
        val transactionId: String,
        val purchaseType: PurchaseType,
        val paymentType: PaymentType,
        val paymentMode: PaymentMode,
        val country: String? = null,
        val coupon: String? = null,
        val referralCode: String? = null,
        val referralAmount: Double,
        val items: List<EcommerceEsimParam>? = null,
        val zenvedexUsed: Double,
        val discountUsed: Double,
        val saleUsed: Double,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val kycProvider: KycProvider? = null,
        val orderId: Int,
        val taxCountry: String? = null,
        val entryPoint: EntryPoint = EntryPoint.OTHER,
        val campaignTitle: String? = null,
        val customerStatus: CustomerStatus,
    ) {
        // Null fields stay in the map as null-valued keys rather than being dropped. Enum values
        // are stored as the enum objects themselves. is_kyc depends only on whether kycProvider is
        // set: any provider gives 1, and null gives 0.
        fun toMap() = mapOf(
            "value" to value,
            "currency" to currency,
            "purchase_type" to purchaseType,
            "payment_mode" to paymentMode,
            "coupon" to coupon,
            "referral_code" to referralCode,
            "referral_amount" to referralAmount,
            "esim_location" to locationCoverage,
            "esim_country" to country,
            "esim_type" to type,
            "payment_type" to paymentType,
            "items" to items?.map { it.toMap() },
            "transaction_id" to transactionId,
            "zenvedex_used" to zenvedexUsed,
            "discount_used" to discountUsed,
            "sale_used" to saleUsed,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "is_kyc" to if (kycProvider == null) 0 else 1,
            "order_id" to orderId,
            "tax_country" to taxCountry,
            "entry_point" to entryPoint,
            "campaign_title" to campaignTitle,
            "customer_status" to customerStatus,
        )
    }
}

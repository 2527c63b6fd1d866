/*
 * Builds the "purchase" analytics event for a completed order. Callers fill a Params value with
 * payment, plan, discount and KYC details. The event converts Params once, at construction, into
 * the parameter map it exposes through Event. Each item in the nested items list becomes its own
 * map through EcommerceEsimParam.toMap.
 */
package app.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommercePurchaseEvent(private val params: Params): Event {
    override val eventId = "purchase"

    /**
     * Computed once when the event is created. Because Params is an immutable data class, the map
     * always matches the constructor argument.
     */
    override val parameters = params.toMap()

    /**
     * Fields without a default must be supplied. Only details, country, tax, coupon, referralCode,
     * items and kycProvider may be left out, and they default to null.
     */
    data class Params(
        private val value: Double,
        private val currency: String,
        private val locationCoverage: CoverageScope,
        private val type: PlanTier,
        private val transactionId: String,
        private val purchaseType: PlanKind,
        private val paymentType: PaymentMethodType,
        private val paymentMode: AccountType,
        private val details: String? = null,
        private val country: String? = null,
        private val tax: String? = null,
        private val coupon: String? = null,
        private val referralCode: String? = null,
        private val referralAmount: Double,
        private val items: List<EcommerceEsimParam>? = null,
        private val remainingAmount: Double,
        private val zenvedexUsed: Double,
        private val discountUsed: Double,
        private val saleUsed: Double,
        private val isFreemium: Boolean,
        private val esimTotalDataMB: Int,
        private val esimValidity: String,
        private val isAsync: Boolean,
        private val kycProvider: KycProvider? = null, // null if no kyc was done
        private val orderId: Int,
        ){
        fun toMap(): Map<String, Any?> {
            // Booleans are encoded in two ways: is_freemium becomes "yes" or "no", while is_async
            // and is_kyc become 1 or 0. is_kyc is derived from kycProvider, so a null provider
            // gives is_kyc 0 and ekyc_provider null. A null items list stays null rather than
            // becoming an empty list. Typed values such as CoverageScope and PaymentMethodType go
            // into the map as objects, not converted strings.
            return mapOf(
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
                "esim_details" to details,
                "tax" to tax,
                "payment_type" to paymentType,
                "items" to items?.map { it.toMap() },
                "transaction_id" to transactionId,
                "remaining_amount" to remainingAmount,
                "zenvedex_used" to zenvedexUsed,
                "discount_used" to discountUsed,
                "sale_used" to saleUsed,
                "is_freemium" to if(isFreemium) "yes" else "no",
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "is_async" to if (isAsync) 1 else 0,
                "ekyc_provider" to kycProvider,
                "is_kyc" to if(kycProvider != null) 1 else 0,
                "order_id" to orderId,
            )
        }
    }
}

/*
 * Builds a view_item analytics event for one eSIM plan, flattening its Params into the parameter
 * map; unlike the select event it carries a KYC status and no data or validity fields.
 */
package app.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceViewEsimEvent(
    private val params: Params,
) : Event {
    override val eventId: String = "view_item"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        private val value: Double,
        private val currency: String,
        private val type: PlanTier,
        private val locationCoverage: CoverageScope,
        private val country: String?,
        private val details: String?,
        private val referralCode: String?,
        private val items: List<EcommerceEsimItem>?,
        private val kycProvider: KycProvider?,
        private val kycStatus: ApprovalStatus,
    ) {
        // Every constructor field must be passed here, even the nullable ones; each null is kept
        // as a null entry, items is converted element by element, and is_kyc is 1 only when
        // kycProvider is set.
        fun toMap(): Map<String, Any?> =
            mapOf(
                "value" to value,
                "currency" to currency,
                "items" to items?.map { it.toMap() },
                "esim_location" to locationCoverage,
                "esim_country" to country,
                "esim_type" to type,
                "esim_details" to details,
                "referral_code" to referralCode,
                "ekyc_provider" to kycProvider,
                "is_kyc" to if (kycProvider != null) 1 else 0,
                "ekyc_status" to kycStatus,
            )
    }
}

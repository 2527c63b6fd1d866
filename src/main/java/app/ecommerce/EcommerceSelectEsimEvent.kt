/*
 * Builds a select_item analytics event for one eSIM plan: the caller fills Params, and the event
 * flattens it into a key-value map exposed as its parameters.
 */
package app.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class EcommerceSelectEsimEvent(
    private val params: Params,
) : Event {
    override val eventId: String = "select_item"

    /**
     * Computed once when the event is created, so the map reflects Params at that moment.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        private val value: Double,
        private val currency: String,
        private val type: PlanTier,
        private val locationCoverage: CoverageScope,
        private val esimTotalDataMB: Int,
        private val esimValidity: String,
        private val country: String? = null,
        private val details: String? = null,
        private val referralCode: String? = null,
        private val items: List<EcommerceEsimItem>? = null,
        private val kycProvider: KycProvider? = null,
    ) {
        // Optional fields stay in the map with null values rather than being dropped; is_kyc is
        // derived, e.g. a non-null kycProvider gives 1 and null gives 0.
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
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "ekyc_provider" to kycProvider,
                "is_kyc" to if (kycProvider != null) 1 else 0,
            )
    }
}

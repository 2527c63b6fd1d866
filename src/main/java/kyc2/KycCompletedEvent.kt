/*
 * Builds the analytics event with id "ekyc_flow_completed". The caller fills Params, and the
 * constructor turns it into the parameters map once, under fixed string keys.
 */
package kyc2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier
import com.calralia.mobilytics.event.knowyourclient.KycProvider
import kyc2.KycInteractionEvent.KycType

/**
 * Because params is the only constructor property, two events are equal exactly when their Params
 * are equal.
 */
data class KycCompletedEvent(private val params: Params) : Event {
    override val eventId: String = "ekyc_flow_completed"

    /**
     * Computed once at construction, so later reads return the same map.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        private val kycSessionId: String,
        private val kycProvider: KycProvider?,
        private val kycType: KycType,
        private val locationCoverage: CoverageScope?,
        private val country: String?,
        private val esimType: PlanTier?,
        private val details: String?,
        private val esimTotalDataMB: Int,
        private val esimValidity: String?,
        private val value: Double,
    ) {

        // Nullable fields keep their key with a null value instead of being left out, and
        // kycSessionId is sent as transaction_id. Enums go in as objects, so KycType appears
        // through its toString label.
        fun toMap(): Map<String, Any?> = mapOf(
            "transaction_id" to kycSessionId,
            "ekyc_provider" to kycProvider,
            "kyc_type" to kycType,
            "esim_location" to locationCoverage,
            "esim_country" to country,
            "esim_type" to esimType,
            "esim_details" to details,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "value" to value,
        )
    }
}

/*
 * Builds the analytics event with id "ekyc_flow_started". Its Params and key set match
 * KycCompletedEvent field for field, so the same session id appears in both under transaction_id.
 */
package kyc2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier
import com.calralia.mobilytics.event.knowyourclient.KycProvider
import kyc2.KycInteractionEvent.KycType

data class KycStartedEvent(private val params: Params) : Event {
    override val eventId: String = "ekyc_flow_started"

    /**
     * Built eagerly from params, and keys whose values are null stay in the map.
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
        private val value: Double
    ) {

        // Numbers pass through unconverted: esim_data_mb as an Int and value as a Double.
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

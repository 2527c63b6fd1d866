/*
 * Builds the cta_order_completed_click analytics event, whose parameters map is taken from Params
 * once, when the event is constructed, under snake_case keys.
 */
package analytics.events

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier

data class CtaOrderCompletedClickEvent(
    val params: Params,
): Event {

    override val eventId = "cta_order_completed_click"
    override val parameters = params.toMap()

    data class Params(
        val isAsync: Boolean,
        val esimTotalDataMB: Int,
        val esimValidity: String,
        val country: String?,
        val locationCoverage: CoverageScope,
        val value: Double,
        val details: String?,
        val type: PlanTier?,
    ) {
        // isAsync is sent as 1 or 0. Nullable fields stay in the map as null entries, and
        // locationCoverage and type go in as objects rather than strings.
        fun toMap() = mapOf(
            "is_async" to (if (isAsync) 1 else 0),
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "esim_country" to country,
            "esim_location" to locationCoverage,
            "value" to value,
            "esim_details" to details,
            "esim_type" to type,
        )
    }
}

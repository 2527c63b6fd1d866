/*
 * Defines an analytics Event with a fixed id that reports an eSIM's order status along with its
 * data size in MB, validity, country, coverage, value, details and plan tier. Callers fill Params,
 * and the event flattens it once into the parameters map under fixed snake_case keys.
 */
package analytics.events2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier

data class EsimCheckStatusEvent(private val params: Params) : Event {
    override val eventId = "cta_check_esim_status_click"

    data class Params(
        private val isAsync: Boolean,
        private val orderStatus: OrderStatus,
        private val esimTotalDataMB: Int,
        private val esimValidity: String,
        private val country: String?,
        private val locationCoverage: CoverageScope,
        private val value: Double,
        private val details: String?,
        private val type: PlanTier?,
    ) {

        /**
         * is_async is sent as 1 or 0 rather than a boolean; country, details and type may be null,
         * so those keys can map to null.
         */
        fun toMap(): Map<String, Any?> =
            mapOf(
                "is_async" to if (isAsync) 1 else 0,
                "order_status" to orderStatus,
                "esim_data_mb" to esimTotalDataMB,
                "esim_validity" to esimValidity,
                "esim_country" to country,
                "esim_location" to locationCoverage,
                "value" to value,
                "esim_details" to details,
                "esim_type" to type
            )
    }

    enum class OrderStatus(val value: String) {
        PENDING("pending"),
        DELAYED("delayed");

        /**
         * Returns the lowercase value, so DELAYED becomes "delayed" wherever the enum is turned
         * into text.
         */
        override fun toString(): String = value
    }

    override val parameters = params.toMap()

}

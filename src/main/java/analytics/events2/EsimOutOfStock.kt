/*
 * Defines an analytics Event with a fixed id that reports an out-of-stock eSIM plan by coverage,
 * country, tier, details, data size in MB and validity; Params is flattened once into parameters.
 */
package analytics.events2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier

data class EsimOutOfStock(private val params: Params) : Event {

    override val eventId: String = "out_of_stock"

    override val parameters = params.toMap()

    data class Params(
        private val locationCoverage: CoverageScope,
        private val esimCountry: String,
        private val type: PlanTier,
        private val esimDetails: String,
        private val esimTotalDataMB: Int,
        private val esimValidity: String
    ) {

        // Every field is non-null, so no key in this map ever maps to null.
        fun toMap(): Map<String, Any?> = mapOf(
            "esim_location" to locationCoverage,
            "esim_country" to esimCountry,
            "esim_type" to type,
            "esim_details" to esimDetails,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity
        )
    }
}

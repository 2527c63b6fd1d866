/*
 * Defines an analytics Event with a fixed id for an out-of-stock opt-in, carrying coverage,
 * country, tier, data size in MB, validity and a KYC flag, flattened once from Params into
 * parameters.
 */
package analytics.events2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier

data class EsimOutOfStockOptIn(private val params: Params) : Event {

    override val eventId: String = "out_of_stock_opt_in"

    override val parameters = params.toMap()

    data class Params(
        private val locationCoverage: CoverageScope,
        private val esimCountry: String,
        private val type: PlanTier,
        private val esimTotalDataMB: Int,
        private val esimValidity: String,
        private val isKycRequired: Int,
    ) {

        // is_kyc carries the Int exactly as passed, with no boolean conversion; the other keys
        // match those of EsimOutOfStock.
        fun toMap(): Map<String, Any?> = mapOf(
            "esim_location" to locationCoverage,
            "esim_country" to esimCountry,
            "esim_type" to type,
            "esim_data_mb" to esimTotalDataMB,
            "esim_validity" to esimValidity,
            "is_kyc" to isKycRequired
        )
    }
}

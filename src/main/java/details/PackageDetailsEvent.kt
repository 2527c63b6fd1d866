// The event of a package's details being viewed on the product screen; analytics2.PackageEventTracker sends it (written from it, in the app.ecommerce types its siblings use).
package details

import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier
import com.calralia.mobilytics.event.Event

data class PackageDetailsEvent(private val params: Params) : Event {
    override val eventId: String = "package_details"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        private val locationCoverage: CoverageScope,
        private val country: String,
        private val type: PlanTier,
        private val esimDataMb: Int,
        private val esimValidity: String,
        private val isKyc1: Boolean,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "esim_location" to locationCoverage,
            "esim_country" to country,
            "esim_type" to type,
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "is_kyc" to if (isKyc1) 1 else 0,
        )
    }
}

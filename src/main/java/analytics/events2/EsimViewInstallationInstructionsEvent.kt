/*
 * Defines an analytics Event with a fixed id that reports an eSIM's id, ICCID, optional country
 * and coverage, flattened once from Params into parameters.
 */
package analytics.events2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope

data class EsimViewInstallationInstructionsEvent(private val params: Params) :
    Event {
    override val eventId: String = "view_installation_instructions"

    data class Params(
        private val esimId: Int,
        private val iccid: String,
        private val country: String?,
        private val locationCoverage: CoverageScope,
    ) {
        /**
         * esim_country is null when no country was given; the other three values are never null.
         */
        fun toMap(): Map<String, Any?> =
            mapOf(
                "esim_id" to esimId,
                "esim_iccid" to iccid,
                "esim_country" to country,
                "esim_location" to locationCoverage,
            )
    }

    override val parameters = params.toMap()

}

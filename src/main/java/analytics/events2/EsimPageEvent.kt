/*
 * Defines an analytics Event with a fixed id that records an archive, delete or rename action on
 * an eSIM, with optional coverage, tier and details; Params is flattened once into parameters.
 */
package analytics.events2

import com.calralia.mobilytics.event.Event
import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier

data class EsimPageEvent(private val params: Params) : Event {
    override val eventId: String = "esim_page"

    data class Params(
        private val action: EsimAction,
        private val location: CoverageScope?,
        private val type: PlanTier?,
        private val details: String?,
    ) {

        fun toMap(): Map<String, Any?> =
            mapOf(
                "esim_action" to action,
                "esim_location" to location,
                "esim_type" to type,
                "esim_details" to details
            )
    }

    enum class EsimAction(val value: String) {
        ARCHIVE("archive"),
        DELETE("delete"),
        RENAME("rename");

        /**
         * Returns the lowercase value, so RENAME becomes "rename" wherever the enum is turned into
         * text.
         */
        override fun toString(): String = value
    }

    override val parameters = params.toMap()

}

/*
 * Builds the analytics event for a search, sending the search term and the optional coverage
 * location as parameters under the event name search. The nested Params holds the inputs and turns
 * them into the parameter map. Both classes compare by value through their own equals and
 * hashCode.
 */
package analytics.search

import analytics.AnalyticsEvent2
import app.ecommerce.CoverageScope

class SearchEvent(
    private val params: Params,
) : AnalyticsEvent2 {
    override val eventName: String = "search"
    /**
     * Computed once at construction from params. A null location is still present as a key, with a
     * null value.
     */
    override val parameters: Map<String, Any?> = params.toParameters()

    class Params(
        private val searchTerm: String,
        private val location: CoverageScope?,
    ) {
        fun toParameters() =
            mapOf(
                "search_term" to searchTerm,
                "esim_location" to location,
            )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false
            if (searchTerm != other.searchTerm) return false
            if (location != other.location) return false
            return true
        }

        override fun hashCode(): Int {
            var result = searchTerm.hashCode()
            result = 31 * result + (location?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Params(searchTerm=$searchTerm, location=$location)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchEvent) return false
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String {
        return "SearchEvent(params=$params)"
    }
}

/*
 * Reports each location-scoped search tap to two sinks: a SearchEvent through Mobilytics and a
 * named AnalyticsEvent through the EventTracker. Each public override first tracks the SearchEvent
 * with its LocationCoverage, then sends the matching EventName carrying the term as keyword plus
 * the caller's channel. The helpers keep no state, so calls may come in any order.
 */
package search.analytics

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import com.calralia.mobilytics.event.search.SearchEvent
import analytics.Mobilytics

internal class SearchTrackerImpl(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker
) : SearchTracker() {

    private fun sendEvent(event: EventName, keyword: String, channel: String) {
        // The term and channel travel as a two-entry parameter map, with the term filed under the
        // key keyword.
        eventManager.setUserProperty(
            AnalyticsEvent(
                event,
                mapOf(
                    "keyword" to keyword,
                    "channel" to channel
                )
            )
        )
    }

    private fun trackSearch(searchTerm: String, location: LocationCoverage) {
        mobilytics.track(
            SearchEvent(
                params = SearchEvent.Params(
                    searchTerm = searchTerm,
                    location = location
                )
            )
        )
    }

    /**
     * The three click methods differ only in the LocationCoverage and EventName they pass, and
     * each sends the same term to both sinks.
     */
    override fun trackCountryClick(searchTerm: String, channel: String) {
        trackSearch(searchTerm = searchTerm, location = LocationCoverage.COUNTRY)
        sendEvent(EventName.country_searched, keyword = searchTerm, channel = channel)
    }

    override fun trackRegionClick(searchTerm: String, channel: String) {
        trackSearch(searchTerm = searchTerm, location = LocationCoverage.REGIONAL)
        sendEvent(EventName.region_searched, keyword = searchTerm, channel = channel)
    }

    override fun trackGlobalClick(searchTerm: String, channel: String) {
        trackSearch(searchTerm = searchTerm, location = LocationCoverage.GLOBAL)
        sendEvent(EventName.global_searched, keyword = searchTerm, channel = channel)
    }
}

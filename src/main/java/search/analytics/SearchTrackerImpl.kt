package search.analytics

import analytics.search.SearchEvent
import app.analytics.AnalyticsEvent
import app.analytics.EventName
import app.analytics8.EventTracker
import app.ecommerce.CoverageScope
import analytics.Mobilytics

internal class SearchTrackerImpl(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker
) : SearchTracker() {

    /**
     * The same search term is sent under the "keyword" key together with its channel.
     */
    private fun sendEvent(event: EventName, keyword: String, channel: String) {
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

    /**
     * The scope tells the three search kinds apart within one event type.
     */
    private fun trackSearch(searchTerm: String, location: CoverageScope) {
        mobilytics.track(
            SearchEvent(
                param = SearchEvent.Params(
                    searchTerm = searchTerm,
                    location = location
                )
            )
        )
    }

    /**
     * Each search is reported twice: a SearchEvent to Mobilytics with a scope, then a named event
     * with keyword and channel to the EventTracker.
     */
    override fun trackCountrySearch(searchTerm: String, channel: String) {
        trackSearch(searchTerm = searchTerm, location = CoverageScope.COUNTRY)
        sendEvent(EventName.country_searched, keyword = searchTerm, channel = channel)
    }

    override fun trackRegionalSearch(searchTerm: String, channel: String) {
        trackSearch(searchTerm = searchTerm, location = CoverageScope.REGIONAL)
        sendEvent(EventName.region_searched, keyword = searchTerm, channel = channel)
    }

    override fun trackGlobalSearch(searchTerm: String, channel: String) {
        trackSearch(searchTerm = searchTerm, location = CoverageScope.GLOBAL)
        sendEvent(EventName.global_searched, keyword = searchTerm, channel = channel)
    }
}

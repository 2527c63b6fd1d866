package search.analytics

/**
 * Reports a tapped search result of each kind, with the place it was tapped in (recent or search).
 */
abstract class SearchTracker {
    abstract fun trackCountryClick(searchTerm: String, channel: String)

    abstract fun trackRegionClick(searchTerm: String, channel: String)

    abstract fun trackGlobalClick(searchTerm: String, channel: String)
}

package trek.components

/** Where a tapped search item was listed (written from its callers). */
enum class ItemSource {
    SearchResult,
    AlsoAvailable,
    RecentSearch,
}

package trek.components

/** Which section TrekSearch shows below its bar (written from TrekSearch). */
enum class SearchState {
    Default,
    NoResult,
    GotResult,
    RecentSearch,
}

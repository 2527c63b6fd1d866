package app.analytics9

/**
 * Tells the crash reporter which user the following reports belong to.
 */
interface AnalyticsTracker {
    fun setUserId(userId: String)
}

/*
 * registerProviders hands the CleverTap provider and then the Firebase provider to the analytics
 * manager, and does nothing else.
 */
package analytics4

import analytics.AnalyticsManager
import app.analytics5.CleverTapAnalytics
import app.analytics5.FirebaseEventTracker

class AnalyticsReporter(
    private val analyticsManager: AnalyticsManager,
    private val cleverTapAnalyticsProvider: CleverTapAnalytics,
    private val firebaseAnalyticsProvider: FirebaseEventTracker
) {
    /**
     * Each call registers both providers again; how duplicates are handled is up to register.
     */
    fun registerProviders() {
        analyticsManager.register(cleverTapAnalyticsProvider)
        analyticsManager.register(firebaseAnalyticsProvider)
    }
}

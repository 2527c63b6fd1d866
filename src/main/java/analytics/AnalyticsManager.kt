package analytics

import app.analytics5.AnalyticsTracker
import events.AnalyticsEvent2

/**
 * Sends each event to the registered trackers (Firebase, CleverTap); at most one tracker of each
 * provider kind is kept.
 */
interface AnalyticsManager {
    fun track(event: AnalyticsEvent2)

    fun register(provider: AnalyticsTracker)
}

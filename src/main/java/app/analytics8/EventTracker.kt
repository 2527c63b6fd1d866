/*
 * Logs events under a user property and screen views, and sets user properties from AnalyticsEvent
 * values.
 */
package app.analytics8

import com.calralia.mobilytics.UserProperty

interface EventTracker {
    fun logEvent(context: UserProperty, event: String?)

    fun logScreenView(screenFlaggedEvent: ProfileEvent)

    fun setUserProperty(event: AnalyticsEvent)
}

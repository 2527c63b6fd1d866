// Test double: the analytics tracker for screens whose events a test does not look at.
package robolectric

import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty

object NoEvents : EventTracker {
    override fun logEvent(context: UserProperty, event: String?) = Unit
    override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
    override fun setUserProperty(event: AnalyticsEvent) = Unit
}

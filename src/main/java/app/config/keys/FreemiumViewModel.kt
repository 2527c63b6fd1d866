/*
 * Records one tap on valid destinations in two analytics channels, in order: first a named event
 * through EventTracker.setUserProperty, then a typed FreemiumViewValidDestinationsTapped event
 * through Mobilytics.
 */
package app.config.keys

import androidx.lifecycle.ViewModel
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calralia.mobilytics.event.freemium.FreemiumViewValidDestinationsTapped
import analytics.Mobilytics

class FreemiumViewModel(
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics
) : ViewModel() {

    fun trackValidDestinationsTapped() {
        eventManager.setUserProperty(
            AnalyticsEvent(event = EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED)
        )
        mobilytics.track(FreemiumViewValidDestinationsTapped())
    }
}

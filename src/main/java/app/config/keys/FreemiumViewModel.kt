package app.config.keys

import androidx.lifecycle.ViewModel
import app.analytics8.AnalyticsEvent2
import app.analytics8.AnalyticsEvent3
import app.analytics8.EventTracker
import events.FreemiumEvent
import analytics.Mobilytics

class FreemiumViewModel(
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics
) : ViewModel() {

    /**
     * Reports the tap to both trackers; EventTracker records it as a user property rather than as
     * an event.
     */
    fun trackValidDestinationsTapped() {
        eventManager.setUserProperty(
            AnalyticsEvent2(event = AnalyticsEvent3.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED)
        )
        mobilytics.track(FreemiumEvent())
    }
}

/*
 * Records a tap on the valid-destinations link of the freemium info screen. The same interaction
 * is reported to two analytics trackers, first the event tracker and then Mobilytics.
 */
package com.calralia.freemium.presentation

import androidx.lifecycle.ViewModel
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.EventName
import analytics.Mobilytics
import com.calralia.mobilytics.event.freemium.FreemiumViewValidDestinationsTapped

class FreemiumInfoViewModel(
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics,
) : ViewModel() {
    fun onValidDestinationsClick() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED)
        )

        mobilytics.track(FreemiumViewValidDestinationsTapped())
    }
}

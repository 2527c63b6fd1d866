package com.calralia.freemium.presentation

import androidx.lifecycle.ViewModel
import eventtracking.Event
import eventtracking.EventManager
import eventtracking.EventName
import analytics.Mobilytics
import mobilyticsevents.FreemiumValidDestinationsTappedEvent

/**
 * Reports a tap on the valid destinations entry to two sinks, the event manager and Mobilytics, so
 * both see each tap once.
 */
class FreemiumInfoViewModel(
    private val eventManager: EventManager,
    private val mobilytics: Mobilytics,
) : ViewModel() {
    fun onValidDestinationsClick() {
        eventManager.sendEvent(
            Event(EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED)
        )

        mobilytics.track(FreemiumValidDestinationsTappedEvent())
    }
}

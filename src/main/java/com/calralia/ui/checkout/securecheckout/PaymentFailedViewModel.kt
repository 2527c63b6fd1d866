/*
 * Reads the payment error message from the navigation arguments, publishes it through a replaying
 * flow and reports it to two analytics trackers. All of this starts in the constructor, so each
 * view model instance records the failure once, with one reason string.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.Mobilytics

import tracking.PaymentFailedTrackingEvent

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PaymentFailedViewModel(
    private val mobilytics: Mobilytics,
    private var eventManager: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A null error message becomes an empty string, so the flow and both analytics calls always
     * get a non-null reason.
     */
    private val failReason: String =
        PaymentFailedFragmentArgs.fromSavedStateHandle(savedStateHandle).errorMessage.orEmpty()

    // Replays the fail reason to late collectors
    private val mutableEvents = MutableSharedFlow<String>(replay = 1)
    val events: SharedFlow<String> = mutableEvents

    init {
        viewModelScope.launch {
            // The replay slot buffers this value, so a UI that subscribes later still receives it.
            mutableEvents.emit(failReason)
        }

        sendPurchaseFailedEvent()
        trackFailure()
    }

    private fun trackFailure() {
        mobilytics.track(PaymentFailedTrackingEvent(failReason))
    }

    private fun sendPurchaseFailedEvent() {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.purchase_failed,
                params = mapOf(
                    "fail_reason" to failReason,
                )
            )
        )
    }

}

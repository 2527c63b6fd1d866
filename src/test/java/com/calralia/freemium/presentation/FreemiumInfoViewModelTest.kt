/*
 * Checks that one tap on the valid-destinations entry reaches two analytics paths: the
 * EventTracker gets one AnalyticsEvent through setUserProperty, and Mobilytics passes one named
 * event to its only sink. Each fake records just the call under test and ignores the rest.
 */
package com.calralia.freemium.presentation

import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test

class FreemiumInfoViewModelTest {

    @Test
    fun aTapOnValidDestinationsReachesBothTrackersOnce() {
        // The lists are compared by content and size, so a second call on either path fails the
        // test as surely as a missing one.
        val managerEvents = mutableListOf<AnalyticsEvent>()
        val sinkEvents = mutableListOf<String>()
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { managerEvents += event }
        }
        val sink = object : AnalyticsSink {
            override fun trackScreen(screenName: String?) = Unit
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { sinkEvents += name }
            override fun setUserProperty(name: String, value: String?) = Unit
            override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
        }

        FreemiumInfoViewModel(tracker, Mobilytics(listOf(sink))).onValidDestinationsClick()

        assertEquals(listOf(AnalyticsEvent(EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED)), managerEvents)
        assertEquals(listOf("view_valid_destinations_tapped"), sinkEvents)
    }
}

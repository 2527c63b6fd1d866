/*
 * Builds an EsimActionsViewModel with a tracker that records setUserProperty events and a flag
 * checker that enables DorriVo only when asked to. It checks that getDorriVoState follows that
 * flag from construction on. It also checks that trackActionsViewed sends exactly one event.
 */
package com.calralia.mysim.presentation

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The view model's scope needs the main looper, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class EsimActionsViewModelTest {

    private val sent = mutableListOf<AnalyticsEvent>()

    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        // trackActionsViewed is observed here, through setUserProperty; logEvent and logScreenView
        // are ignored.
        override fun setUserProperty(event: AnalyticsEvent) { sent += event }
    }

    /**
     * Every flag other than DorriVo reads false. DorriVo reads [deletionRestricted].
     */
    private fun flags(deletionRestricted: Boolean) = FeatureFlagChecker { it == FeatureFlag.DorriVo && deletionRestricted }

    @Test
    fun theSheetFollowsTheDeletionFlagAndReportsBeingViewed() {
        val model = EsimActionsViewModel(tracker, flags(deletionRestricted = true))
        assertEquals(true, model.getDorriVoState().value)
        assertEquals(false, EsimActionsViewModel(tracker, flags(deletionRestricted = false)).getDorriVoState().value)

        model.trackActionsViewed()
        // Exactly one event, esim_actions_viewed, so no other path sent anything.
        assertEquals(listOf(AnalyticsEvent(EventName.esim_actions_viewed)), sent)
    }
}

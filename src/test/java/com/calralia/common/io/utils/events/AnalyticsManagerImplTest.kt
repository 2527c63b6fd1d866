/*
 * Tests AnalyticsManagerImpl's tracker registry, a providers list held on the class and shared by
 * every instance. Registration keeps one tracker per provider kind, and track sends an event to
 * each registered tracker without letting one that throws stop the call. AnalyticsReporter
 * registers the CleverTap tracker before the Firebase one. Recorder serves as a tracker that logs
 * events or throws.
 */
package com.calralia.common.io.utils.events

import analytics4.AnalyticsReporter
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics5.AnalyticsProvider
import app.analytics5.AnalyticsTracker
import app.analytics5.CleverTapAnalytics
import app.analytics5.FirebaseEventTracker
import events.AnalyticsEvent2
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * A tracker of a given kind that records every event it gets, or throws on each one when fails
     * is set.
     */
    private class Recorder(private val kind: AnalyticsProvider, private val fails: Boolean = false) :
        AnalyticsTracker {
        val logged = mutableListOf<AnalyticsEvent2?>()
        override fun logEvent(event: AnalyticsEvent2?) {
            if (fails) throw IllegalStateException("tracker down")
            logged += event
        }
        override fun getProvider() = kind
    }

    // The list is the process's: a started program's splash registers its trackers there too.
    @Before
    @After
    fun clearProviders() = AnalyticsManagerImpl.providers.clear()

    @Test
    fun failingTrackerIsSwallowedAndDuplicatesOfAKindAreIgnored() {
        val manager = AnalyticsManagerImpl()
        val firebase = Recorder(AnalyticsProvider.FIREBASE)
        manager.register(firebase)
        // A second FIREBASE tracker is dropped: the list ends with two entries, one per kind, and
        // only the first recorder receives events.
        manager.register(Recorder(AnalyticsProvider.FIREBASE))
        manager.register(Recorder(AnalyticsProvider.CLEVERTAP, fails = true))

        // The CLEVERTAP recorder throws inside track, and the test still passes, so track does not
        // let the exception escape.
        manager.track(AnalyticsEvent2.CheckoutAgreementsErrorViewed)

        assertEquals(2, AnalyticsManagerImpl.providers.size)
        assertEquals(listOf<AnalyticsEvent2?>(AnalyticsEvent2.CheckoutAgreementsErrorViewed), firebase.logged)
    }

    @Test
    fun reporterRegistersCleverTapThenFirebaseAndFlagsOffSendNothing() {
        // Reports every flag as off, and is handed to both vendor trackers.
        val allOff = object : FeatureFlagChecker {
            override fun isEnabled(key: FeatureFlag) = false
        }
        val manager = AnalyticsManagerImpl()
        AnalyticsReporter(manager, CleverTapAnalytics(context, allOff), FirebaseEventTracker(context, allOff))
            .registerProviders()

        assertEquals(
            listOf(AnalyticsProvider.CLEVERTAP, AnalyticsProvider.FIREBASE),
            AnalyticsManagerImpl.providers.map { it.provider },
        )
        // With both analytics flags off neither vendor SDK is reached (Firebase is not set up
        // here, so reaching it would throw).
        AnalyticsManagerImpl.providers.forEach { it.logEvent(AnalyticsEvent2.DoubleChargeWarningViewed(true)) }
    }
}

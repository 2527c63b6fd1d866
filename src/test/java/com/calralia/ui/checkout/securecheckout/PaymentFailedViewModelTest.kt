/*
 * Builds PaymentFailedViewModel with two recording analytics fakes and a SavedStateHandle holding
 * "error_message", then checks, after a single collection of events, what the screen got and what
 * each analytics path received. The Mobilytics sink keeps each trackEvent call as one string, and
 * the EventTracker fake keeps each AnalyticsEvent given to setUserProperty. A null reason comes
 * out as an empty string on both the screen and the report.
 */
package com.calralia.ui.checkout.securecheckout

import analytics.Mobilytics
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import java.io.Serializable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentFailedViewModelTest {

    /**
     * Every AnalyticsEvent passed to EventTracker.setUserProperty, in call order.
     */
    private val sent = mutableListOf<AnalyticsEvent>()
    /**
     * Each Mobilytics event as its name plus its parameter values, e.g. "payment_failed [Card
     * declined]".
     */
    private val tracked = mutableListOf<String>()

    /**
     * JUnit makes a new test-class instance for each test, so sent and tracked start empty in
     * every test.
     */
    private fun model(reason: String?) = PaymentFailedViewModel(
        Mobilytics(listOf(object : AnalyticsSink {
            override fun trackScreen(screenName: String?) {}
            // The values collection prints in brackets, which gives the "[Card declined]" part
            // that the first test expects.
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += "$name ${params?.values}" }
            override fun setUserProperty(name: String, value: String?) {}
            override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
        })),
        object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) {}
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
            override fun setUserProperty(event: AnalyticsEvent) { sent += event }
        },
        SavedStateHandle(mapOf("error_message" to reason)),
    )

    @Test
    fun theFailReasonIsShownAndReportedOnce() {
        val model = model("Card declined")
        // The reason is replayed to the screen even though nothing collected when it was sent.
        assertEquals("Card declined", runBlocking { model.events.first() })
        assertEquals(listOf(AnalyticsEvent(EventName.purchase_failed, mapOf("fail_reason" to "Card declined"))), sent)
        // Exactly one entry, so a single failure sends payment_failed once.
        assertEquals(listOf("payment_failed [Card declined]"), tracked)
    }

    @Test
    fun aMissingReasonIsReportedEmpty() {
        val model = model(null)
        assertEquals("", runBlocking { model.events.first() })
        // The missing reason is not dropped from the parameters; fail_reason is reported as "".
        assertEquals(mapOf("fail_reason" to ""), sent.single().params)
    }
}

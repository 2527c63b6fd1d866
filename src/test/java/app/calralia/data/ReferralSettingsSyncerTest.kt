/*
 * Loads the general settings through ReferralSettingsSyncer and checks that the referral amount is
 * recorded twice. It goes to the analytics sink as a user property and to the event tracker as a
 * logged event. The fakes record only those two calls. After the stub is closed, loading fails and
 * nothing new is logged.
 */
package app.calralia.data

import stubs.client
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import arrow.core.Either
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.GeneralSettings
import java.io.Serializable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.GeneralSettingsUseCase
import stubs.StubBackend

// The app's general settings (referral amount, least balance and card payment) from the stub backend.
@RunWith(RobolectricTestRunner::class)
class ReferralSettingsSyncerTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Filled only by the sink's setUserProperty; the sink's other calls are ignored.
     */
    private val properties = mutableListOf<Pair<String, String?>>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) {}
        override fun setUserProperty(name: String, value: String?) { properties += name to value }
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    /**
     * Filled only by the tracker's logEvent; screen views and property events are ignored.
     */
    private val events = mutableListOf<Pair<UserProperty, String?>>()
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) { events += context to event }
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) = Unit
    }
    /**
     * Mobilytics is given just the one recording sink, so `properties` sees every user property it
     * sets.
     */
    private val settings = ReferralSettingsSyncer(Mobilytics(listOf(sink)), api, tracker)

    @After
    fun stop() = stub.close()

    @Test
    fun settingsLoadAndTheirReferralAmountIsRecordedAndAnUnreachableServerFails() = runBlocking {
        // The three stub values are the referral amount, least balance and card payment amount, in
        // that order.
        assertEquals(Either.Right(GeneralSettings("$3.00", "$1.00", "$0.50")), settings(true))
        assertEquals(listOf(UserProperty.REFERRAL_GIVEN_AMOUNT.key to "$3.00"), properties)
        assertEquals(listOf(UserProperty.REFERRAL_GIVEN_AMOUNT to "$3.00"), events)

        stub.close()
        // An unreachable server maps to the Failed settings error.
        assertEquals(Either.Left(GeneralSettingsUseCase.GeneralSettingsError.Failed), settings(false))
        // The single event is the one from the first load, so the failed load logged nothing.
        assertEquals(1, events.size)
    }
}

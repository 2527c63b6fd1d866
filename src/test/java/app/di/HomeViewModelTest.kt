/*
 * Tests HomeViewModel's tracking and its referral code handling. The model is built over a
 * StubBackend client and inline stubs. Only the AnalyticsSink records anything: each trackEvent
 * call reaches it through Mobilytics and is appended to events in order. The voucher use case
 * refuses every code with NotFoundError, and the identity source always fails. The stub backend
 * starts with each test instance and is closed after each test.
 */
package app.di

import stubs.client
import android.os.Looper
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics9.AnalyticsTracker
import app.identity.IdentityStatusSource
import app.referral2.GetVoucherUseCase
import app.referral2.RedeemRequest
import app.versioning.MigrationTask
import analytics.Mobilytics
import arrow.core.Either
import com.calralia.mobilytics.UserProperty
import com.calralia.util.utils.KeepUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NotFoundError
import stubs.StubBackend
import java.io.Serializable

// The home screen's view model: the tabs' and the support sheet's tracking, and the referral code it submits.
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /**
     * Started as the test instance is built and closed in stop.
     */
    private val stub = StubBackend.start()
    /**
     * Each name and its parameter map, in call order; the tracking test reads them by position.
     */
    private val events = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    /**
     * Only trackEvent records anything; the screen and user property calls are ignored.
     */
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { events += name to params }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    /**
     * Every tracker call is a no-op, so only the sink's events are checked.
     */
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) {}
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
        override fun setUserProperty(event: AnalyticsEvent) {}
    }

    /**
     * The voucher use case returns Left(NotFoundError) for any request, which is the refusal the
     * referral test relies on.
     */
    private val model = HomeViewModel(
        { "en" }, tracker, Mobilytics(listOf(sink)), object : AnalyticsTracker { override fun setUserId(userId: String) {} },
        { true }, { false }, object : MigrationTask { override suspend fun execute() = MigrationTask.State.Dismiss },
        object : sdk.eligibility.BannedUserChecker { override suspend fun invoke() = false },
        stub.client(),
        object : GetVoucherUseCase { override suspend fun redeem(redeemRequest: RedeemRequest) = Either.Left(NotFoundError) },
        object : IdentityStatusSource {
            // Always reports a KYC error that wraps NotFoundError.
            override suspend fun fetchIdentityStatus(forceRefresh: Boolean) = Either.Left(IdentityStatusSource.KycDefaultError(NotFoundError))
        }
    )

    @After
    fun stop() = stub.close()

    @Test
    fun eachTabIsTrackedAsMainNavigationWithItsTitleAndTheSupportSheetStartsTheLiveChat() {
        // Five calls give five events. The three tab selections are all main_navigation, and
        // WhatsApp and the skipped support sheet both give live_chat.
        model.trackStoreTabSelected("Store")
        model.trackEsimsTabSelected("My eSIMs")
        model.trackProfileTabSelected(null)
        model.onWhatsAppOpened()
        model.onSupportSkipped()

        assertEquals(listOf("main_navigation", "main_navigation", "main_navigation", "live_chat", "live_chat"), events.map { it.first })
        // Each tab has its own nav_click_id, and click_text is the title passed in, so a null
        // title stays null.
        assertEquals(listOf("store", "my_esims", "profile"), events.take(3).map { it.second!!["nav_click_id"] })
        assertEquals(listOf("Store", "My eSIMs", null), events.take(3).map { it.second!!["click_text"] })
        // Only the WhatsApp event, the fourth, is checked for chat_action "start".
        assertEquals("start", events[3].second!!["chat_action"])
    }

    // A refused code ends the wait for the referral benefit and forgets the code.
    @Test
    fun aRefusedReferralCodeClearsThePendingReferral() {
        // KeepUtils holds process-wide state; this sets a pending referral for the submit to
        // clear.
        KeepUtils.referrer_code = "ANA1"
        KeepUtils.isWaitingForReferralBenefit = true

        model.submitReferralCode("ANA1")
        // Lets the submit's work on the main looper finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // The code ends up as an empty string and the waiting flag as false.
        assertEquals("", KeepUtils.referrer_code)
        assertFalse(KeepUtils.isWaitingForReferralBenefit)
    }
}

/*
 * Tests AnalyticsTracker, built with a CleverHelper for a signed-out user, a per-test feature-flag
 * set, a fake crash-reporting Tracker, and a QA debug flavour. The fake records every setLevel
 * argument in crashUsers, and the tests read user ids from that list. One test checks which
 * profile event passes an id on. The other checks that malformed input leaves the tracker silent
 * rather than throwing. Firebase instances are cleared after each test.
 */
package app.analytics8

import robolectric.startTestFirebase
import androidx.test.core.app.ApplicationProvider
import app.util.Tracker
import com.calralia.analytics.clevertap.CleverHelper
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.User
import com.google.firebase.FirebaseApp
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import flavor.AppFlavor
import flavor.AppFlavorProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.AuthStorage

// The graph's EventTracker: every AnalyticsEvent(EventName.x, params) and ProfileEvent goes through
// it to Firebase, Adjust and CleverTap. A vendor failure is recorded to Crashlytics, so the tests
// that reach one start Firebase with test options (dummy ids).
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val crashUsers = mutableListOf<Int>()
    /**
     * Only setLevel records anything; init and record do nothing.
     */
    private val sentry = object : Tracker {
        override fun init() = Unit
        override fun record(name: String?, value: String?) = Unit
        override fun setLevel(level: Int) { crashUsers += level }
    }

    /**
     * Exactly the flags passed in are on; with no arguments, every flag is off.
     */
    private fun tracker(vararg on: FeatureFlag): AnalyticsTracker {
        val flags = FeatureFlagChecker { it in on }
        // The auth storage always reports a signed-out user.
        val signedOut = object : AuthStorage { override val isLoggedIn = false }
        return AnalyticsTracker(
            CleverHelper(ApplicationProvider.getApplicationContext(), flags, signedOut),
            flags, sentry, AppFlavorProvider(AppFlavor.QA, debugBuild = true),
        )
    }

    /**
     * Only the id varies; every other User field is fixed.
     */
    private fun user(id: Int): User {
        val usd = Price("0.00", 0, "$0.00", Currency.Regular("USD", "$"))
        return User(
            id, "Ana", "Ana", null, "ana@calralia.test", usd, false, true,
            Referral("ANA1", null, false), Ranking(1, "Silver", "silver", "#fff", "#000", Image("tier"), 3.0, null), false,
        )
    }

    @After
    fun stopFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun onlyTheLogInProfileEventNamesTheUserToTheCrashReporter() {
        val tracker = tracker()

        // Only SET_USER_ON_LOGIN passes the user's id to setLevel; the SET_USER_PROFILE event with
        // id 7 leaves crashUsers unchanged.
        tracker.logScreenView(ProfileEvent(UserFlag.SET_USER_ON_LOGIN, mapOf("user" to user(42))))
        tracker.logScreenView(ProfileEvent(UserFlag.SET_USER_PROFILE, mapOf("user" to user(7))))

        assertEquals(listOf(42), crashUsers)
    }

    @Test
    fun aMalformedEventOrProfileIsSwallowedInsteadOfCrashingTheScreen() {
        // Needed in this test because it turns the Firebase flag on.
        startTestFirebase(ApplicationProvider.getApplicationContext())
        val tracker = tracker(FeatureFlag.AnalyticsFirebase)

        // The rating answer is read as a Boolean under "key"; without it building the bundle throws.
        tracker.setUserProperty(AnalyticsEvent(EventName.ratingPopUpClicked))
        // No "user" entry at all.
        tracker.logScreenView(ProfileEvent(UserFlag.SET_USER_ON_LOGIN, emptyMap()))
        // A "user" entry that is a String, not a User.
        tracker.logScreenView(ProfileEvent(UserFlag.SET_USER_ON_LOGIN, mapOf("user" to "42")))

        // Nothing reached the crash reporter, and reaching this line shows that none of the three
        // calls threw.
        assertEquals(emptyList<Int>(), crashUsers)
    }
}

/*
 * Exercises LorneZoPresenter over real SharedPreferences-backed storage, a fixed remote config and
 * a recording analytics sink. getPopupToShow reads the trigger count, response status and close
 * date from storage, then picks a RateUsPopupType, and only home checks change the count.
 * recordFirstSeenTime writes the close date, and trackRatingStart emits the feedback event.
 */
package app.lornezo

import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsSink
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.util.Identifiable
import com.calralia.util.prefs.ImplPreferenceStorage
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.IsUserLoggedInUseCase

@RunWith(RobolectricTestRunner::class)
class LorneZoPresenterTest {

    private val storage = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase {
            override suspend fun invoke() = true
        },
    )
    /**
     * The entrance frequency is 3 triggers, and liked users wait 5 days after the close date while
     * disliked users wait 10.
     */
    private val config = mutableMapOf(
        RemoteConfigKey.LorneZoEntranceFrequency to 3L,
        RemoteConfigKey.LorneZoDayFrequencyForLikedUser to 5L,
        RemoteConfigKey.LorneZoDayFrequencyForDislikedUser to 10L,
    )
    /**
     * Each tracked event is kept as its name paired with its parameters.
     */
    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    private val presenter = LorneZoPresenter(
        storage,
        Identifiable { "en" },
        NoEvents,
        Mobilytics(listOf(object : AnalyticsSink {
            override fun trackScreen(screenName: String?) = Unit
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
            override fun setUserProperty(name: String, value: String?) = Unit
            override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
        })),
        object : RemoteConfigUseCase {
            // A missing key gives the string "null", as toString does on a null value.
            override fun getStringValue(key: RemoteConfigKey) = config[key].toString()
            // getValue throws for a key that isn't in the map, so a presenter reading any other
            // long key fails the test.
            override fun getLongValue(key: RemoteConfigKey) = config.getValue(key)
        },
    )

    // An hour more, as the presenter reads the current time to the second.
    private fun daysAgo(days: Long) =
        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(1)

    @Test
    fun aNewUserGetsTheExperiencePopupOnceEnoughTriggersAreCounted() {
        storage.rateMyesimsPageShowCount = 2
        // At count 2 nothing is offered, yet the check still stores the not-responded status.
        assertEquals(RateUsPopupType.None, presenter.getPopupToShow(isFromHome = true))
        assertEquals(RateUserResponse.NotRespondUser.value, storage.lorneZoStatusValue)

        assertEquals(RateUsPopupType.ExperiencePopup, presenter.getPopupToShow(isFromHome = true))
        // Two home checks took the count from 2 to 4, and only the second one offered the popup.
        assertEquals(4, storage.rateMyesimsPageShowCount)

        presenter.trackRatingStart()
        // Neither check emitted an event, and the rating entered is the stored count, 4.
        assertEquals("feedback_modal", tracked.single().first)
        assertEquals("4", tracked.single().second!!["rating_entered"].toString())
    }

    @Test
    fun eachStatusWaitsItsOwnDaysAndLikedUsersAreAskedToRate() {
        storage.rateMyesimsPageShowCount = 3
        storage.lorneZoStatusValue = RateUserResponse.DislikedUser.value
        storage.lorneZoCloseDate = daysAgo(7)
        // A disliked user who closed the popup 7 days ago is still inside the 10-day wait, and at
        // 10 days the experience popup returns.
        assertEquals(RateUsPopupType.None, presenter.getPopupToShow(isFromHome = true))
        storage.lorneZoCloseDate = daysAgo(10)
        assertEquals(RateUsPopupType.ExperiencePopup, presenter.getPopupToShow(isFromHome = true))

        storage.lorneZoStatusValue = RateUserResponse.LikedUser.value
        storage.lorneZoCloseDate = daysAgo(4)
        // A liked user at 4 of 5 days gets nothing, and at 5 days is asked for a store rating
        // instead of the experience question.
        assertEquals(RateUsPopupType.None, presenter.getPopupToShow(isFromHome = true))
        storage.lorneZoCloseDate = daysAgo(5)
        assertEquals(RateUsPopupType.RateUsPopup, presenter.getPopupToShow(isFromHome = true))
    }

    @Test
    fun ratedUsersAndChecksOutsideHomeAreNeitherOfferedNorCounted() {
        storage.rateMyesimsPageShowCount = 5
        // A check from outside home offers nothing, even with 5 triggers.
        assertEquals(RateUsPopupType.None, presenter.getPopupToShow(isFromHome = false))
        storage.lorneZoStatusValue = RateUserResponse.IsUserRated.value
        assertEquals(RateUsPopupType.None, presenter.getPopupToShow(isFromHome = true))
        // Neither call changed the count.
        assertEquals(5, storage.rateMyesimsPageShowCount)
    }

    @Test
    fun showingAPopupRecordsTheTimeItWasSeen() {
        presenter.recordFirstSeenTime()
        // The read must land within two seconds of now, allowing for the time between the call and
        // this check.
        assertEquals(System.currentTimeMillis().toDouble(), storage.lorneZoCloseDate.toDouble(), 2000.0)
    }
}

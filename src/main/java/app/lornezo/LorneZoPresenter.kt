/*
 * Decides from stored preferences and remote config whether a rating popup is due and of which
 * type, and records analytics for each step of the dialogs. getPopupToShow combines a trigger
 * counter, the saved status and the days since the stored time. The other public methods write
 * status and time back to PreferenceStorage or send events as LorneZoDialogManager shows and
 * answers its dialogs.
 */
package app.lornezo

import com.calralia.mobilytics.event.usersupport.FeedbackEvent
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import java.util.concurrent.TimeUnit
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.util.DateLanguageFormatter
import app.util.Identifiable

class LorneZoPresenter(
    private val preferenceStorage: PreferenceStorage,
    private val languageCodeHelper: Identifiable,
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics,
    private val remoteConfigUseCase: RemoteConfigUseCase
) {

    /**
     * Subtracts the stored lorneZoCloseDate from the value toEpochMillis gives for the identifier
     * and truncates to whole days, so 2.5 days in milliseconds gives 2; a null from toEpochMillis
     * gives 0, which passes only a threshold of zero or less.
     */
    private fun daysSinceStoredDate(): Long {
        return DateLanguageFormatter.toEpochMillis(languageCodeHelper.getIdentifier())?.let {
            val differentDate = it - preferenceStorage.lorneZoCloseDate
            return TimeUnit.MILLISECONDS.toDays(differentDate)
        } ?: 0L
    }

    private val triggerCount: Int get() = preferenceStorage.rateMyesimsPageShowCount

    /**
     * Any stored value outside 0 to 3 is read as Null.
     */
    private fun getLorneZoStatus(): RateUserResponse {
        return when (preferenceStorage.lorneZoStatusValue) {
            0 -> RateUserResponse.NotRespondUser
            1 -> RateUserResponse.LikedUser
            2 -> RateUserResponse.DislikedUser
            3 -> RateUserResponse.IsUserRated
            else -> RateUserResponse.Null
        }
    }

    private fun shouldShowForStatus(): Boolean {
        val lorneZoStatus = getLorneZoStatus()
        val daysSinceFirstSeen = daysSinceStoredDate()
        val dislikeUserFrequency =
            remoteConfigUseCase.getLongValue(RemoteConfigKey.LorneZoDayFrequencyForDislikedUser)
        val likedUserFrequency =
            remoteConfigUseCase.getLongValue(RemoteConfigKey.LorneZoDayFrequencyForLikedUser)
        val result = when {
            // Disliked users need the disliked frequency and every other status, Null included,
            // the liked one: with liked 30 and disliked 60, a disliked user at 45 days gets false
            // and a liked user gets true.
            daysSinceFirstSeen >= dislikeUserFrequency &&
                    lorneZoStatus == RateUserResponse.DislikedUser -> true

            daysSinceFirstSeen >= likedUserFrequency &&
                    lorneZoStatus != RateUserResponse.DislikedUser -> true

            else -> false
        }
        return result
    }

    private fun trackRatingAction(action: FeedbackEvent.Action) {
        mobilytics.track(
            FeedbackEvent(
                FeedbackEvent.Params(action, triggerCount)
            )
        )
    }

    private fun incrementTriggerCount() {
        preferenceStorage.rateMyesimsPageShowCount += 1
    }

    fun getPopupToShow(isFromHome: Boolean): RateUsPopupType {
        var shouldCheckShow = isFromHome
        // Reading the status before writing the default lets an unset status still map to
        // ExperiencePopup in this call.
        val statusBeforeCheck = getLorneZoStatus()
        if (statusBeforeCheck == RateUserResponse.Null) {
            setLorneZoStatus(RateUserResponse.NotRespondUser)
        }
        if (statusBeforeCheck == RateUserResponse.IsUserRated) {
            shouldCheckShow = false
        }
        var popup = RateUsPopupType.None
        // canShowPopup sees the count before this call's increment: with an entrance frequency of
        // 3, counts 0, 1 and 2 give None and the fourth call goes on to the day check; the count
        // is never reset here.
        if (shouldCheckShow && canShowPopup()) {
            popup = when (statusBeforeCheck) {
                RateUserResponse.LikedUser -> RateUsPopupType.RateUsPopup
                RateUserResponse.DislikedUser, RateUserResponse.Null, RateUserResponse.NotRespondUser -> RateUsPopupType.ExperiencePopup
                RateUserResponse.IsUserRated -> RateUsPopupType.None
            }
        }
        // Every checked trigger is counted, whether or not a popup is shown
        if (shouldCheckShow) {
            incrementTriggerCount()
        }
        return popup
    }

    private fun canShowPopup(): Boolean {
        return triggerCount >= remoteConfigUseCase.getLongValue(RemoteConfigKey.LorneZoEntranceFrequency) &&
                shouldShowForStatus()
    }

    fun trackRatingStart() = trackRatingAction(FeedbackEvent.Action.START)

    fun trackPopupStoreView(status: Boolean) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.storePageView,
                mapOf("key" to status)
            )
        )
    }

    fun trackStoreButtonClick(buttonValue: String) {
        trackRatingAction(FeedbackEvent.Action.CLOSE)
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.storePageView,
                mapOf("key" to buttonValue)
            )
        )
    }

    fun trackRating2Clicked(status: Boolean) {
        trackRatingAction(FeedbackEvent.Action.CLOSE)
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.ratingPopUp2Clicked,
                mapOf("key" to status)
            )
        )
    }

    fun trackRatingPopupClicked(status: Boolean) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.ratingPopUpClicked,
                mapOf("key" to status)
            )
        )
    }

    fun trackAppstoreOpened() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.ratingPopUpAppstore))
    }

    /**
     * Runs on every popup shown, so the day thresholds count from the latest showing; a null
     * result keeps the previous value.
     */
    fun recordFirstSeenTime() {
        DateLanguageFormatter.toEpochMillis(languageCodeHelper.getIdentifier())?.let {
            preferenceStorage.lorneZoCloseDate = it
        }
    }

    fun setLorneZoStatus(lorneZoStatus: RateUserResponse) {
        preferenceStorage.lorneZoStatusValue = lorneZoStatus.value
    }
}

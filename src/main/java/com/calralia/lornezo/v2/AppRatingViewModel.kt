/*
 * Drives a rating popup flow from intents, with state holding the current popup content and the
 * trigger that produced it. A trigger request runs the battery, version and date-range gates in a
 * coroutine, asks the presenter for a popup type, logs a view event, and emits a content mutation
 * that the reducer stores in state. Later user actions read that stored content to recover the
 * trigger, then update the presenter, replace or clear the content, and may emit an effect. While
 * the content is Hidden or Empty there is no trigger, so user actions are ignored until a trigger
 * shows a popup.
 */
package com.calralia.lornezo.v2

import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.EventName
import androidx.lifecycle.viewModelScope
import device.BatteryLevelChecker
import device.VersionComparator
import device.VersionNameRetriever
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import mvi.MviViewModel
import presenter.PopupType
import presenter.RatePopupPresenter
import presenter.RatingUserStatus
import rating.RatingAction
import rating.RatingTrigger
import remoteconfig.RemoteConfigKey
import remoteconfig.RemoteConfigUseCase

/**
 * ViewModel powering the App Rating experience via the MVI contract.
 *
 * Gathers eligibility input (battery state, version gates, remote config),
 * coordinates with [RatePopupPresenter] for popup selection,
 * and maps user actions to analytics and content mutations.
 */
class AppRatingViewModel(
    private val lorneZoPresenter: RatePopupPresenter,
    private val eventManager: EventTracker,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val batteryLevelChecker: BatteryLevelChecker,
    private val versionComparator: VersionComparator,
    private val versionNameRetriever: VersionNameRetriever,
) : MviViewModel<AppRatingState, AppRatingIntent, AppRatingEffect, AppRatingMutation>(
    initialState = AppRatingState(),
    sharingStarted = SharingStarted.Lazily,
) {

    // Gate: app version must be at least the remotely configured version.
    private fun isAppVersionEligible(): Boolean {
        // The minimum version comes from remote config and the installed version name is checked
        // against it by the version comparator.
        val minVersion = remoteConfigUseCase.getString(
            RemoteConfigKey.RatingTriggerVersionGreaterThanOrEqualTo
        )
        val currentVersion = versionNameRetriever.getVersionName()
        return versionComparator.isVersionAtLeast(currentVersion, minVersion)
    }

    // Gate: when the flag is on, requires battery above 20% and not charging.
    private fun isBatteryEligible(): Boolean {
        val isEnabled = featureFlagUseCase.isEnabled(FeatureFlag.EnableAppRatingLowBattery)
        // With the flag off this gate always passes, whatever the battery state.
        if (!isEnabled) return true

        val batteryCapacity = batteryLevelChecker.getBatteryLevel()
        val isCharging = batteryLevelChecker.isCharging()
        // The comparison is strict: a level of 0.5 while not charging passes, exactly 0.2 fails,
        // and any level fails while charging.
        return batteryCapacity > 0.2f && !isCharging
    }

    // Emits the view analytics event and maps the popup type to its content.
    private fun resolvePopup(
        popupType: PopupType,
        trigger: RatingTrigger
    ): OrderCompletedMutation {
        // The view event is logged here, when the content is mapped, so each call for a visible
        // popup type logs once; None logs nothing and maps to Empty.
        return when (popupType) {
            PopupType.ExperiencePopup -> {
                eventManager.setUserProperty(AnalyticsEvent(event = EventName.experiencePopUpView))
                OrderCompletedMutation.ExperiencePopupContent(trigger = trigger)
            }
            PopupType.RateUsPopup -> {
                eventManager.setUserProperty(AnalyticsEvent(event = EventName.ratingPopUp2Viewed))
                OrderCompletedMutation.RateUsPopupContent(trigger = trigger)
            }
            PopupType.None -> OrderCompletedMutation.Empty
        }
    }

    // Mapping function - extract trigger from content.
    private fun extractTrigger(content: OrderCompletedMutation): RatingTrigger? = when (content) {
        is OrderCompletedMutation.ExperiencePopupContent -> content.trigger
        is OrderCompletedMutation.RateUsPopupContent -> content.trigger
        is OrderCompletedMutation.ExperienceNegativeContent -> content.trigger
        is OrderCompletedMutation.RatingPositiveContent -> content.trigger
        // Hidden and Empty carry no trigger, and the null makes handleUserAction drop the action.
        OrderCompletedMutation.Hidden -> null
        OrderCompletedMutation.Empty -> null
    }

    /**
     * The presenter records the disliked status and the "negative" action first, then the content
     * switches to the negative screen with the same trigger, so follow-up actions still find a
     * trigger.
     */
    private suspend fun handleExperienceNegative(trigger: RatingTrigger) {
        setUserStatusAndLogEvent(
            status = RatingUserStatus.DislikedUser,
            eventAction = "negative",
            followupEvent = EventName.experienceBadPopUpViewed
        )
        emitMutation(
            AppRatingMutation.ContentChanged(
                content = OrderCompletedMutation.ExperienceNegativeContent(trigger = trigger)
            )
        )
    }

    /**
     * This mirrors the negative branch but records a liked status and moves to the positive
     * content, again keeping the trigger for later actions.
     */
    private suspend fun handleRatingPositive(trigger: RatingTrigger) {
        setUserStatusAndLogEvent(
            status = RatingUserStatus.LikedUser,
            eventAction = "positive",
            followupEvent = EventName.ratingPopUpViewed
        )
        emitMutation(
            AppRatingMutation.ContentChanged(
                content = OrderCompletedMutation.RatingPositiveContent(trigger = trigger)
            )
        )
    }

    // Bridges user actions to presenter state, content, and effects.
    private fun handleUserAction(action: RatingAction) {
        viewModelScope.launch {
            // Guard: bail if current state has no active content (nothing to act on).
            val currentContent = state.value.content
            // The state is read when the coroutine runs, so an action arriving after content was
            // cleared to Empty returns here with no presenter call or event.
            val trigger = extractTrigger(currentContent) ?: return@launch

            when (action) {
                RatingAction.EXPERIENCE_POSITIVE -> handleRatingPositive(trigger)
                RatingAction.EXPERIENCE_NEGATIVE -> handleExperienceNegative(trigger)

                RatingAction.RATING_POSITIVE -> {
                    // Presenter mutates popup/user state.
                    lorneZoPresenter.updateUserStatus(RatingUserStatus.IsUserRated)
                    lorneZoPresenter.setRatingPositive(true)
                    lorneZoPresenter.markPositiveRatingShown()

                    // Clears content, then emits the smart review flow effect.
                    emitMutation(AppRatingMutation.ContentChanged(content = OrderCompletedMutation.Empty))

                    // The flag is read only after the content is cleared, and its value travels in
                    // the effect rather than deciding whether an effect is sent.
                    val enableSmartReviewFlow1 = featureFlagUseCase.isEnabled(
                        FeatureFlag.EnableSmartReviewFlow1
                    )
                    emitEffect(AppRatingEffect.SmartReviewFlow(enabled = enableSmartReviewFlow1))
                }

                // Only the presenter flag changes and the content is cleared; no effect is sent,
                // so the UI gets no close or review signal on this path.
                RatingAction.RATING_NEGATIVE -> {
                    lorneZoPresenter.setRatingPositive(false)
                    emitMutation(AppRatingMutation.ContentChanged(content = OrderCompletedMutation.Empty))
                }

                // This is the only action that both clears content and sends Close.
                RatingAction.CONTACT_US -> {
                    lorneZoPresenter.setContactSelected(true)
                    emitMutation(AppRatingMutation.ContentChanged(content = OrderCompletedMutation.Empty))
                    // Close UI surface.
                    emitEffect(AppRatingEffect.Close)
                }

                // The content is cleared as with CONTACT_US, but no Close effect is emitted.
                RatingAction.NOT_NOW -> {
                    lorneZoPresenter.setContactSelected(false)
                    emitMutation(AppRatingMutation.ContentChanged(content = OrderCompletedMutation.Empty))
                }
            }
        }
    }

    // Main trigger flow: evaluate gates, pick popup via presenter, then display.
    private fun triggerIfEligible(trigger: RatingTrigger) {
        viewModelScope.launch {
            // All three gates must pass, and failing any of them ends the flow with no popup,
            // event or effect.
            if (!shouldShowPopup(trigger)) return@launch

            processPopupType(trigger)
        }
    }

    // Gate: battery, app version and date-range trigger (feature flag).
    private fun shouldShowPopup(trigger: RatingTrigger): Boolean {
        val isBatteryEligible = isBatteryEligible()
        val isVersionEligible = isAppVersionEligible()
        // All gate inputs are read up front, so both the battery and version checks run even when
        // the date-range check fails.
        val isEnableRatingTriggerByDataRange = featureFlagUseCase.isEnabled(
            FeatureFlag.EnableRatingTriggerByDataRange
        )

        // With the flag off, any dates pass; with it on, both the start and end checks must be
        // true, so a start in range with an end out of range fails.
        val isTimeEligible =
            !isEnableRatingTriggerByDataRange || (trigger.isStartDateInRange() && trigger.isEndDateInRange())
        return isTimeEligible && isVersionEligible && isBatteryEligible
    }

    private suspend fun processPopupType(trigger: RatingTrigger) {
        // Presenter decides which popup is eligible.
        val popUpType = lorneZoPresenter.getPopupType(isFromOrderCompleted = true)
        val contentChanged = resolvePopup(popUpType, trigger)

        // resolvePopup maps only None to Empty, so the inner check always holds here; that branch
        // shows either the happy-path dialog or the review effect, and it never changes state
        // content.
        if (contentChanged == OrderCompletedMutation.Empty) {
            if (popUpType == PopupType.None) {
                val enablePreRatingHappyPathDialog = featureFlagUseCase.isEnabled(
                    FeatureFlag.EnablePreRatingHappyPathDialog
                )
                if (!enablePreRatingHappyPathDialog) {
                    val enableSmartReviewFlow1 = featureFlagUseCase.isEnabled(
                        FeatureFlag.EnableSmartReviewFlow1
                    )
                    emitEffect(AppRatingEffect.SmartReviewFlow(enabled = enableSmartReviewFlow1))
                } else {
                    lorneZoPresenter.showHappyPathDialog()
                }
            }
            return
        }
        // The presenter is prepared and the popup marked shown before the content reaches state.
        lorneZoPresenter.prepareRatingPopup()
        lorneZoPresenter.markPopupShown()
        emitMutation(AppRatingMutation.ContentChanged(content = contentChanged))
    }

    // Shared presenter side-effect for experience branches (status + analytics).
    private suspend fun setUserStatusAndLogEvent(
        status: RatingUserStatus,
        eventAction: String,
        followupEvent: EventName,
    ) {
        // Preparation runs before the status update and logging, in the same order for both
        // experience branches.
        lorneZoPresenter.prepareRatingPopup()
        lorneZoPresenter.updateUserStatus(status)
        lorneZoPresenter.logEventAction(eventAction)
        eventManager.setUserProperty(AnalyticsEvent(event = followupEvent))
    }

    // Pure reducer: updates state model based on mutation.
    override fun reduce(
        model: AppRatingState,
        mutation: AppRatingMutation,
    ): AppRatingState = when (mutation) {
        is AppRatingMutation.ContentChanged -> model.withContent(mutation.content)
    }

    // Entry point from UI/container: route intents to handlers.
    fun handleIntent(intent: AppRatingIntent) {
        // Each branch returns at once; trigger checks and user actions run later in their own
        // coroutines.
        when (intent) {
            is AppRatingIntent.TriggerRequested -> triggerIfEligible(
                RatingTrigger(
                    intent.startDate,
                    intent.endDate
                )
            )

            is AppRatingIntent.UserActionReceived -> handleUserAction(intent.action)
            is AppRatingIntent.ExperienceFeedbackSubmitted -> {
                // Only EXPERIENCE_NEGATIVE is logged here, and no content changes, so feedback
                // never moves the popup state.
                viewModelScope.launch {
                    when (intent.action) {
                        RatingAction.EXPERIENCE_NEGATIVE -> {
                            // This logs the same "negative" action that handleExperienceNegative
                            // logs through the presenter.
                            lorneZoPresenter.logEventAction("negative")
                        }

                        else -> {}
                    }
                }
            }

            is AppRatingIntent.NavigationRequested -> lorneZoPresenter.handleNavigation(intent.destination)
            is AppRatingIntent.Dismissed -> lorneZoPresenter.onClose()
        }
    }

    companion object
}

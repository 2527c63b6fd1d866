/*
 * Decides which rating prompt to show and runs the chain of dialogs that follows.
 * checkAndShowPopup either launches RatingLauncher at once or asks LorneZoPresenter which popup
 * type applies. It then builds a two-button CalraliaDialog whose button and cancel callbacks
 * report to the presenter; the experience popup's buttons open a follow-up dialog. Each show first
 * records a time and a view event, and the shown dialog is kept in currentDialog so dismissPopup
 * can close it. Three feature flags are read lazily, once per instance, and choose the path.
 */
package app.lornezo

import androidx.fragment.app.FragmentActivity
import com.calralia.modal.CalraliaDialog
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.localization.LocaleHolder
import app.localization.getRateDislikeNegativeButton
import app.localization.getRateDislikePositiveButton
import app.localization.getRateDislikeTitle
import app.localization.rateExperienceTitle
import app.localization.getRateFirstLikedNegativeButton
import app.localization.getRateFirstLikedPositiveButton
import app.localization.getRateFirstLikedTitle
import app.localization.rateNotRespondTitle
import app.localization.ratePromptPositiveButton
import app.localization.rateNegativeButton
import app.localization.rateNotNowButton
import app.localization.rateSureButton
import app.util.RatingLauncher

/**
 * isFromHome is passed unchanged to getPopupToShow, where false means no popup type is chosen and
 * the trigger count is not raised; onContactUsTapped runs only from the bad-experience primary
 * button.
 */
class LorneZoDialogManager(
    private val isFromHome: Boolean,
    private val activity: FragmentActivity,
    private val lorneZoPresenter: LorneZoPresenter,
    private val eventManager: EventTracker,
    private val onContactUsTapped: () -> Unit,
    private var featureFlagUseCase: FeatureFlagChecker,
) {

    /**
     * Holds the most recently shown dialog; each show method overwrites it and every onCancel
     * callback clears it, while the button callbacks leave it as is.
     */
    private var currentDialog: CalraliaDialog? = null

    fun checkAndShowPopup() {
        return when {
            // With data-range on and pre-rating off, the rating opens without smart rating and
            // without asking the presenter, so no trigger is counted and the stored status is
            // neither read nor changed.
            isDataRangeEnabled() && !isPreRatingEnabled() -> {
                RatingLauncher.launchRating(
                    activity,
                    withSmartRating = false
                )
            }

            else -> {
                showPopupByType()
            }
        }
    }

    fun dismissPopup() {
        // The field is cleared even when the dialog is not attached, so a second call does
        // nothing.
        if (currentDialog?.isAdded == true) {
            currentDialog?.dismiss()
        }
        currentDialog = null
    }

    private fun showBadExperiencePopup() {
        // Storing the time here restarts the day window that LorneZoPresenter.shouldShowForStatus
        // measures.
        lorneZoPresenter.recordFirstSeenTime()
        eventManager.setUserProperty(AnalyticsEvent(EventName.experienceBadPopUpViewed))
        // The disliked status is saved when the popup appears, not on a button tap, so every later
        // exit still leaves the user under the disliked-user day frequency.
        lorneZoPresenter.setLorneZoStatus(RateUserResponse.DislikedUser)
        val locale = LocaleHolder
        CalraliaDialog.newInstance(
            DialogModel(
                title = locale.getRateDislikeTitle(),
                style = DialogType.doubleAction,
                rightButton = DialogButton(
                    title = locale.getRateDislikePositiveButton(),
                    style = ButtonStyle.PRIMARY,
                    completion = { _ -> onBadExperiencePrimary() }
                ),
                leftButton = DialogButton(
                    title = locale.getRateDislikeNegativeButton(),
                    style = ButtonStyle.SECONDARY,
                    completion = { _ -> onBadExperienceSecondary() }
                ),
                onCancel = { onBadExperienceDismissed() }
            )
        ).also {
            it.show(activity.supportFragmentManager, null)
            currentDialog = it
        }
    }

    private fun onBadExperiencePrimary() {
        onContactUsTapped.invoke()
        lorneZoPresenter.trackPopupStoreView(true)

    }

    private fun onBadExperienceDismissed() {
        currentDialog = null
        lorneZoPresenter.trackPopupStoreView(false)
    }

    private fun onBadExperienceSecondary() {
        lorneZoPresenter.trackPopupStoreView(false)
    }

    /**
     * Reached only from the positive answer on the experience popup; its primary button does not
     * save IsUserRated, so with status LikedUser a later eligible trigger offers RateUsPopup,
     * which leads to showRatingPopup2.
     */
    private fun showRatingPopup() {
        lorneZoPresenter.recordFirstSeenTime()
        eventManager.setUserProperty(AnalyticsEvent(EventName.ratingPopUpViewed))
        val locale = LocaleHolder
        CalraliaDialog.newInstance(
            DialogModel(
                title = locale.getRateFirstLikedTitle(),
                style = DialogType.doubleAction,
                rightButton = DialogButton(
                    title = locale.getRateFirstLikedPositiveButton(),
                    style = ButtonStyle.PRIMARY,
                    completion = { _ -> onRatingPrimary() }
                ),
                leftButton = DialogButton(
                    title = locale.getRateFirstLikedNegativeButton(),
                    style = ButtonStyle.SECONDARY,
                    completion = { _ -> onRatingSecondary() }
                ),
                onCancel = { onRatingDismissed() }
            )
        ).also {
            it.show(activity.supportFragmentManager, null)
            currentDialog = it
        }
    }

    private fun onRatingPrimary() {
        RatingLauncher.launchRating(activity, isSmartReviewEnabled())
        lorneZoPresenter.trackRatingPopupClicked(true)
        lorneZoPresenter.trackAppstoreOpened()
    }

    private fun onRatingSecondary() {
        lorneZoPresenter.trackRatingPopupClicked(false)
    }

    private fun onRatingDismissed() {
        currentDialog = null
        lorneZoPresenter.trackRatingPopupClicked(false)
    }

    private fun showRatingPopup2() {
        lorneZoPresenter.recordFirstSeenTime()
        eventManager.setUserProperty(AnalyticsEvent(EventName.ratingPopUp2Viewed))
        val locale = LocaleHolder
        CalraliaDialog.newInstance(
            DialogModel(
                title = locale.rateExperienceTitle,
                style = DialogType.doubleAction,
                rightButton = DialogButton(
                    title = locale.rateSureButton,
                    style = ButtonStyle.PRIMARY,
                    completion = { _ -> onRating2Primary() }
                ),
                leftButton = DialogButton(
                    title = locale.rateNotNowButton,
                    style = ButtonStyle.SECONDARY,
                    completion = { _ -> onRating2Secondary() }
                ),
                onCancel = { onRating2Dismissed() }
            )
        ).also {
            it.show(activity.supportFragmentManager, null)
            currentDialog = it
        }
    }

    private fun onRating2Primary() {
        RatingLauncher.launchRating(activity, isSmartReviewEnabled())
        // Saving IsUserRated makes getPopupToShow return None and stop counting triggers from then
        // on.
        lorneZoPresenter.setLorneZoStatus(RateUserResponse.IsUserRated)
        lorneZoPresenter.trackAppstoreOpened()
        lorneZoPresenter.trackRating2Clicked(true)
    }

    private fun onRating2Secondary() {
        lorneZoPresenter.trackRating2Clicked(false)
    }

    private fun onRating2Dismissed() {
        currentDialog = null
        lorneZoPresenter.trackRating2Clicked(false)
    }

    private fun showPopupByType() {
        // getPopupToShow also writes state: it raises the trigger count when isFromHome is true
        // and saves NotRespondUser for an unset status, even when it returns None.
        when (lorneZoPresenter.getPopupToShow(isFromHome)) {
            RateUsPopupType.ExperiencePopup -> {
                when {
                    isPreRatingEnabled() -> {
                        showExperiencePopup()
                        lorneZoPresenter.trackRatingStart()
                    }

                    else -> {
                        RatingLauncher.launchRating(
                            activity,
                            isSmartReviewEnabled()
                        )
                    }
                }
            }

            RateUsPopupType.RateUsPopup -> {
                when {
                    isPreRatingEnabled() -> {
                        showRatingPopup2()
                        lorneZoPresenter.trackRatingStart()
                    }

                    else -> {
                        RatingLauncher.launchRating(
                            activity,
                            isSmartReviewEnabled()
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * by lazy reads the flag on first use and keeps it for the life of this instance, so a flag
     * change is seen only by a new manager.
     */
    private val dataRangeEnabled by lazy {
        loadDataRangeEnabled()
    }

    private fun isDataRangeEnabled(): Boolean = dataRangeEnabled

    private fun loadDataRangeEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.EnableRatingTriggerByDataRange)

    private val preRatingEnabled by lazy {
        loadPreRatingEnabled()
    }

    private fun isPreRatingEnabled(): Boolean = preRatingEnabled

    private fun loadPreRatingEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.EnablePreRatingHappyPathDialog)

    private val smartReviewFlowEnabled by lazy {
        loadSmartReviewEnabled()
    }

    private fun isSmartReviewEnabled(): Boolean = smartReviewFlowEnabled

    private fun loadSmartReviewEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.EnableSmartReviewFlow1)

    private fun showExperiencePopup() {
        lorneZoPresenter.recordFirstSeenTime()
        eventManager.setUserProperty(AnalyticsEvent(EventName.experiencePopUpView))
        val locale = LocaleHolder
        CalraliaDialog.newInstance(
            DialogModel(
                title = locale.rateNotRespondTitle,
                style = DialogType.doubleAction,
                rightButton = DialogButton(
                    title = locale.ratePromptPositiveButton,
                    style = ButtonStyle.PRIMARY,
                    completion = { _ -> onExperiencePositive() }
                ),
                leftButton = DialogButton(
                    title = locale.rateNegativeButton,
                    style = ButtonStyle.SECONDARY,
                    completion = { _ -> onExperienceNegative() }
                ),
                onCancel = { onExperienceDismissed() }
            )
        ).also {
            it.show(activity.supportFragmentManager, null)
            currentDialog = it
        }
    }

    private fun onExperiencePositive() {
        // The rating popup is shown before LikedUser is saved, and it replaces currentDialog.
        showRatingPopup()
        lorneZoPresenter.setLorneZoStatus(RateUserResponse.LikedUser)
        lorneZoPresenter.trackStoreButtonClick("positive")
    }

    private fun onExperienceNegative() {
        // Status is left to showBadExperiencePopup, which saves DislikedUser as it opens.
        showBadExperiencePopup()
        lorneZoPresenter.trackStoreButtonClick("negative")
    }

    private fun onExperienceDismissed() {
        // Cancelling leaves the stored status as it was; every status that leads here maps back to
        // ExperiencePopup, so the next eligible trigger offers this popup again.
        currentDialog = null
        lorneZoPresenter.trackStoreButtonClick("dismissed")
    }
}

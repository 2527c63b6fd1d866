/*
 * Decides whether to show the push-notification permission prompt after an order completes, and
 * reports whether the order was a first or repeat purchase. Most collaborators are passed up to
 * NotificationPermissionViewModel, whose showPrompt this class triggers. The prompt threshold is
 * read from remote config once, at construction, and kept in milliseconds. Each evaluatePrompt
 * call then compares it with now() minus the stored last-seen time.
 */
package com.calralia.notification.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import ap.NotificationPermissionChecker
import ep.IsFirstPurchase
import ep.LastTimeSeen
import ep.MarkPushNotificationsAsConsented
import ep.PromptLastSeenUpdater
import ep.RetrieveNpcTouchpoint
import ep.SaveNpcTouchpoint
import ep.UnmarkPushNotificationsAsConsented
import fp.PurchaseStage
import gp.AnalyticsTracker
import ik.FeatureFlag
import ik.FeatureFlagUseCase
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import tg.RemoteConfigKey
import tg.RemoteConfigUseCase
import usecase.IsUserLoggedInUseCase

/**
 * The prompt updater is handed to the parent wrapped in a lambda, and this class also keeps it to
 * call directly.
 */
class NotificationPermissionOrderCompletedViewModel(
    notificationPermission: NotificationPermissionChecker,
    private val lastTimeSeen: LastTimeSeen,
    private val updateLastTimeSeenPrompt: PromptLastSeenUpdater,
    private val now: () -> Long,
    private val isFirstPurchase: IsFirstPurchase,
    remoteConfig: RemoteConfigUseCase,
    markPushNotificationsAsConsented: MarkPushNotificationsAsConsented,
    unmarkPushNotificationsAsConsented: UnmarkPushNotificationsAsConsented,
    featureFlagUseCase: FeatureFlagUseCase,
    isLoggedIn: IsUserLoggedInUseCase,
    saveNPCTouchpoint: SaveNpcTouchpoint,
    retrieveNPCTouchpoint: RetrieveNpcTouchpoint,
    analytics: AnalyticsTracker
) : NotificationPermissionViewModel(
    notificationPermission =
    notificationPermission,
    updateLastTimeSeenPrompt =
    { updateLastTimeSeenPrompt.update() },
    markPushNotificationsAsConsented =
    markPushNotificationsAsConsented,
    unmarkPushNotificationsAsConsented =
    unmarkPushNotificationsAsConsented,
    featureFlagUseCase = featureFlagUseCase,
    isUserLoggedInUseCase = isLoggedIn,
    saveNPCTouchpoint = saveNPCTouchpoint,
    retrieveNPCTouchpoint = retrieveNPCTouchpoint,
    analyticsTracker = analytics,
) {
    // Remote value is in seconds; non-positive values fall back to the default threshold
    private val promptLastSeenThreshold = (
        remoteConfig.getLong(RemoteConfigKey.NotificationPreferenceInboxPromptThreshold)
            .takeIf { it > 0 }
            ?: PROMPT_LAST_SEEN_THRESHOLD
        ).seconds.inWholeMilliseconds

    override suspend fun determinePurchaseStage(): PurchaseStage {
        // isFirstPurchase is asked on every call, so the stage follows its current answer.
        return if (isFirstPurchase.check()) {
            PurchaseStage.AfterFirstPurchase
        } else {
            PurchaseStage.AfterRepeatPurchase
        }
    }

    override fun evaluatePrompt() {
        // The work runs in a coroutine, so evaluatePrompt returns before any check is made.
        viewModelScope.launch {
            // Suspends once so other work already queued on the dispatcher runs before the checks.
            yield()
            val isUserLoggedIn = isUserLoggedInUseCase.execute()
            val userInboxFeature = featureFlagUseCase.isEnabled(FeatureFlag.EnableNotificationPreferenceCenter)
            val prePromptFeature = featureFlagUseCase.isEnabled(
                FeatureFlag.EnableNotificationPreferenceCenterPrePrompt
            )
            val now = now()
            val lastTimeSeen = lastTimeSeen.get()
            // With the default of 864000 seconds, the threshold is 864,000,000 ms. If the last
            // prompt was 5 days ago, this is false.
            val isMinimumTimeSinceLastPromptElapsed =
                (now - lastTimeSeen) >= promptLastSeenThreshold

            // Login state and time were read first, but a disabled flag ends here without
            // prompting or updating the last-seen time.
            if (!userInboxFeature || !prePromptFeature) {
                return@launch
            }

            //We will request permission if the time since the last prompt has elapsed
            //or if this is the user's first purchase
            val shouldPrompt = isMinimumTimeSinceLastPromptElapsed || isFirstPurchase.check()
            // isFirstPurchase is only checked when the threshold has not elapsed, because ||
            // short-circuits.
            if (!shouldPrompt) {
                return@launch
            }

            if (!isUserLoggedIn) {
                return@launch
            }

            // The prompt is shown only when both flags are on, the user is logged in, and the
            // threshold has elapsed or this is a first purchase.
            showPrompt(ShowPrompt(true))
            // Recording the time after showing means another evaluation within the threshold is
            // skipped, unless the order is a first purchase.
            updateLastTimeSeenPrompt.update()
        }
    }

    // runBlocking blocks the calling thread until the suspend check finishes.
    fun currentPurchaseStage(): PurchaseStage = runBlocking { determinePurchaseStage() }

    // Used when the remote value is zero or negative.
    private companion object {
        /** 10 days, in seconds */
        val PROMPT_LAST_SEEN_THRESHOLD = 10.days.inWholeSeconds
    }

    interface Factory {
        fun create(analyticsTracker: AnalyticsTracker): NotificationPermissionOrderCompletedViewModel
    }
}

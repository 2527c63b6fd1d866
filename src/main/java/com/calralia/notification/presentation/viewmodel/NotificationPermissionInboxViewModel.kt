/*
 * Decides whether the inbox should show a pre-prompt asking for notification permission. The check
 * runs in a coroutine and needs both preference-center feature flags on, an inbox engagement count
 * of at least 2, enough time since the last-seen value and permission not yet granted. When every
 * condition holds, it sets an InboxPrompt UI state and records the prompt time.
 */
package com.calralia.notification.presentation.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import model.EntryPoint
import permission.NotificationPermissionUseCase
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigKey
import usecase.IsUserLoggedInUseCase
import usecase.InboxEngagementUseCase
import usecase.LastTimeSeenUseCase
import usecase.MarkPushNotificationsAsConsentedUseCase
import usecase.RetrieveNPCTouchpointUseCase
import usecase.SaveNPCTouchpointUseCase
import usecase.UnmarkPushNotificationsAsConsentedUseCase
import usecase.UpdateLastTimeSeenPromptUseCase

/**
 * The second base-class argument wraps the same prompt-time update that checkAndShowPrompt calls
 * directly.
 */
class NotificationPermissionInboxViewModel(
    notificationPermission: NotificationPermissionUseCase,
    private val inboxEngagement: InboxEngagementUseCase,
    private val lastTimeSeen: LastTimeSeenUseCase,
    private val updateLastTimeSeenPrompt: UpdateLastTimeSeenPromptUseCase,
    private val now: () -> Long,
    remoteConfig: RemoteConfig,
    markPushNotificationsAsConsented: MarkPushNotificationsAsConsentedUseCase,
    unmarkPushNotificationsAsConsented: UnmarkPushNotificationsAsConsentedUseCase,
    featureFlagUseCase: FeatureFlagUseCase,
    isLoggedIn: IsUserLoggedInUseCase,
    saveNPCTouchpoint: SaveNPCTouchpointUseCase,
    retrieveNPCTouchpoint: RetrieveNPCTouchpointUseCase,
    analytics: AnalyticsTracker
) : NotificationPermissionViewModel(
    notificationPermission,
    { updateLastTimeSeenPrompt.execute() },
    markPushNotificationsAsConsented,
    unmarkPushNotificationsAsConsented,
    featureFlagUseCase,
    isLoggedIn,
    saveNPCTouchpoint,
    retrieveNPCTouchpoint,
    analytics
) {

    // create takes only the tracker, so the implementing class must supply every other constructor
    // dependency.
    interface ViewModelFactory {
        fun create(
            analytics: AnalyticsTracker,
        ): NotificationPermissionInboxViewModel
    }

    // Remote value is in seconds; non-positive values fall back to the default threshold.
    private val promptThreshold: Long = remoteConfig.getLong(
        RemoteConfigKey.NotificationPreferenceInboxPromptThreshold
    ).let { if (it <= 0L) PROMPT_LAST_SEEN_THRESHOLD else it }.seconds.inWholeMilliseconds

    override suspend fun getEntryPoint(): EntryPoint = EntryPoint.Inbox

    override fun checkAndShowPrompt() {
        viewModelScope.launch {
            // Suspends once so other coroutines on the dispatcher can run before the checks start.
            yield()
            val isNotificationsPermissionAllowed = permissionUseCase.isGranted()
            val isFeatureFlagEnabled = featureFlagUseCase.isEnabled(
                FeatureFlag.EnableNotificationPreferenceCenter
            )
            val isInboxPromptFFEnabled = featureFlagUseCase.isEnabled(
                FeatureFlag.EnableNotificationPreferenceCenterPrePrompt
            )
            // An engagement count of 2 passes, while 1 does not.
            val isEnoughEngagement = inboxEngagement.getEngagementCount() >= 2
            // With the default threshold, a last-seen value from 9 days ago fails this check and
            // one from 11 days ago passes.
            val enoughTimeElapsed = now() - lastTimeSeen.getLastSeen() >= promptThreshold

            // Any failing condition ends the coroutine without touching UI state or the stored
            // prompt time.
            if (!isFeatureFlagEnabled || !isInboxPromptFFEnabled || !isEnoughEngagement || !enoughTimeElapsed || isNotificationsPermissionAllowed) {
                return@launch
            }

            setUiState(InboxPrompt(true))
            updateLastTimeSeenPrompt.execute()
        }
    }

    private companion object {
        /**
         * Kept in seconds because promptThreshold applies .seconds to it: 864,000 seconds becomes
         * 864,000,000 milliseconds.
         */
        val PROMPT_LAST_SEEN_THRESHOLD = 10.days.inWholeSeconds
    }
}

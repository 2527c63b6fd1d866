/*
 * Clears analytics identity on logout: resets Mobilytics, clears the Firebase user id and, only
 * when the AnalyticsAdjust flag is enabled, removes the Adjust user_id partner parameter.
 */
package com.calralia.analytics

import com.adjust.sdk.Adjust
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import ld.LogoutAnalytics
import analytics.Mobilytics

class LogoutAnalyticsImpl(
    private val mobilytics: Mobilytics,
    private val featureFlagUseCase: FeatureFlagChecker
) : LogoutAnalytics {
    override fun logout() {
        mobilytics.reset()
        FirebaseEvent(featureFlagUseCase).setUserId(null)

        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsAdjust)) {
            Adjust.removeGlobalPartnerParameter("user_id")
        }
    }

    companion object
}

package app.analytics

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import java.io.Serializable

/**
 * CleverTap; nothing is sent while [FeatureFlag.AnalyticsCleverTap] is off, or when CleverTap has
 * no default instance for the context.
 */
class CleverTapAnalyticsSink(
    private val context: Context,
    private val featureFlagUseCase: FeatureFlagChecker,
) : AnalyticsSink {

    private val cleverTap: CleverTapAPI?
        get() = if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap)) {
            CleverTapAPI.getDefaultInstance(context)
        } else null

    override fun trackScreen(screenName: String?) {
        if (screenName != null) cleverTap?.recordScreen(screenName)
    }

    override fun trackEvent(name: String, params: Map<String?, Serializable?>?) {
        cleverTap?.pushEvent(name, params.orEmpty().filterKeys { it != null }.mapKeys { it.key!! })
    }

    override fun setUserProperty(name: String, value: String?) {
        cleverTap?.pushProfile(mapOf(name to value))
    }

    override fun setUserProperties(properties: Map<String?, Serializable?>?) {
        cleverTap?.pushProfile(properties.orEmpty().filterKeys { it != null }.mapKeys { it.key!! })
    }

    /**
     * A signed-in user becomes CleverTap's identity; signing out (null) keeps the device profile.
     */
    override fun setUserId(userId: String?) {
        if (userId != null) cleverTap?.onUserLogin(mapOf("Identity" to userId))
    }
}

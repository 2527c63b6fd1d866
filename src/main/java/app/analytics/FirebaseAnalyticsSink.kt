package app.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import java.io.Serializable

/**
 * Firebase Analytics; nothing is sent while [FeatureFlag.AnalyticsFirebase] is off.
 */
class FirebaseAnalyticsSink(private val featureFlagUseCase: FeatureFlagChecker) : AnalyticsSink {

    private val enabled get() = featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase)

    override fun trackScreen(screenName: String?) {
        if (enabled) {
            Firebase.analytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) },
            )
        }
    }

    override fun trackEvent(name: String, params: Map<String?, Serializable?>?) {
        if (enabled) Firebase.analytics.logEvent(name, params.toBundle())
    }

    override fun setUserProperty(name: String, value: String?) {
        if (enabled) Firebase.analytics.setUserProperty(name, value)
    }

    override fun setUserProperties(properties: Map<String?, Serializable?>?) {
        properties?.forEach { (name, value) -> if (name != null) setUserProperty(name, value?.toString()) }
    }

    override fun setUserId(userId: String?) {
        if (enabled) Firebase.analytics.setUserId(userId)
    }

    // Firebase takes text and numbers; a list of maps (ecommerce items) becomes an array of bundles.
    private fun Map<*, *>?.toBundle(): Bundle = Bundle().also { bundle ->
        this?.forEach { (key, value) ->
            val k = key?.toString()
            when (value) {
                null -> Unit
                is Boolean -> bundle.putLong(k, if (value) 1 else 0)
                is Int -> bundle.putLong(k, value.toLong())
                is Long -> bundle.putLong(k, value)
                is Short -> bundle.putLong(k, value.toLong())
                is Byte -> bundle.putLong(k, value.toLong())
                is Number -> bundle.putDouble(k, value.toDouble())
                is List<*> -> bundle.putParcelableArray(k, value.mapNotNull { it as? Map<*, *> }.map { it.toBundle() }.toTypedArray())
                else -> bundle.putString(k, value.toString())
            }
        }
    }
}

package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsSink
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.gtm.GTMContainer
import appcontext.AppContext

/**
 * Analytics sink backed by [GTMContainer]. Screen views and user properties are only
 * forwarded while [FeatureFlag.AnalyticsGTM] is enabled.
 */
class GtmAnalyticsTracker(private val featureFlagUseCase: FeatureFlagChecker) : AnalyticsSink {

    /**
     * The flag is checked on every call, so toggling it takes effect without recreating the
     * tracker.
     */
    override fun trackScreen(screenName: String?) {
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsGTM)) {
            GTMContainer.getInstance(AppContext.context).trackScreen(screenName)
        }
    }

    override fun trackEvent(name: String, params: Map<String?, java.io.Serializable?>?) {
        // Events are forwarded whether or not the flag is enabled.
        GTMContainer.getInstance(AppContext.context).trackEvent(name, params.toBundle())
    }

    override fun setUserProperty(name: String, value: String?) {
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsGTM)) {
            if (value == null) {
                // A null value is sent as an empty string rather than skipped.
                GTMContainer.getInstance(AppContext.context).setUserProperty(name, "")
            } else {
                GTMContainer.getInstance(AppContext.context).setUserProperty(name, value)
            }
        }
    }

    override fun setUserProperties(properties: Map<String?, java.io.Serializable?>?) {
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsGTM)) {
            GTMContainer.getInstance(AppContext.context).setUserProperties(properties.toBundle())
        }
    }

    // A null map yields an empty bundle.
    private fun Map<*, *>?.toBundle(): Bundle = Bundle().also { bundle ->
        this?.forEach { (key, value) ->
            bundle.putValue(key as String?, value)
        }
    }

    // Values of other types are stored as their string form; null values are skipped.
    // Lists keep only their map elements, each converted to a nested bundle.
    private fun Bundle.putValue(key: String?, value: Any?) {
        // Types are matched in this order; a List becomes a Parcelable array of nested bundles,
        // dropping non-map elements.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)
            is String -> putString(key, value)
            is List<*> -> putParcelableArray(key, value.mapNotNull { it as? Map<*, *> }.map { it.toBundle() }.toTypedArray())
            // A null value leaves the key absent from the bundle.
            null -> Unit
            else -> putString(key, value.toString())
        }
    }
}

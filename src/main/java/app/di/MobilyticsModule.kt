package app.di

import analytics.Mobilytics
import android.content.Context
import app.analytics.AnalyticsSink
import app.analytics4.GtmAnalyticsTracker
import featureflags.FeatureFlagChecker

/**
 * The graph's tracker: a [Mobilytics] over one sink made from the feature flags alone, the
 * app's Tag Manager tracker; the app's context opens the links it tracks.
 */
object MobilyticsModule {

    @JvmStatic
    fun provideSink(featureFlags: FeatureFlagChecker): AnalyticsSink = GtmAnalyticsTracker(featureFlags)

    @JvmStatic
    fun provideMobilytics(sink: AnalyticsSink, context: Context): Mobilytics = Mobilytics(listOf(sink), context)
}

package app.di

import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics.FirebaseAnalyticsSink
import featureflags.FeatureFlagChecker

/** The graph's tracker: a [Mobilytics] over one sink, Firebase's, which its feature flag switches. */
object MobilyticsModule {

    @JvmStatic
    fun provideSink(featureFlags: FeatureFlagChecker): AnalyticsSink = FirebaseAnalyticsSink(featureFlags)

    @JvmStatic
    fun provideMobilytics(sink: AnalyticsSink): Mobilytics = Mobilytics(listOf(sink))
}

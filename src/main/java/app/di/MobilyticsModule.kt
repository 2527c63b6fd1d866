package app.di

import analytics.Mobilytics
import android.content.Context
import app.analytics.AnalyticsSink
import app.analytics.FirebaseAnalyticsSink
import featureflags.FeatureFlagChecker

/** The graph's tracker: a [Mobilytics] over one sink, Firebase's, which its feature flag switches; the app's context opens the links it tracks. */
object MobilyticsModule {

    @JvmStatic
    fun provideSink(featureFlags: FeatureFlagChecker): AnalyticsSink = FirebaseAnalyticsSink(featureFlags)

    @JvmStatic
    fun provideMobilytics(sink: AnalyticsSink, context: Context): Mobilytics = Mobilytics(listOf(sink), context)
}

package app.di4

import app.analytics8.EventTracker
import app.analytics9.AnalyticsTracker
import app.analytics9.CrashlyticsUserTracker
import app.util.Tracker
import com.calralia.analytics.clevertap.CleverHelper
import featureflags.FeatureFlagChecker
import flavor.AppFlavorProvider

/**
 * The analytics module's providers: the crash reporter's user tracker, and the event tracker over
 * CleverTap, Firebase and the crash reporter.
 */
object AnalyticsModuleFactory {

    fun createAnalyticsTracker(): AnalyticsTracker = CrashlyticsUserTracker

    fun createCleverTapRepository(
        cleverHelper: CleverHelper,
        featureFlagChecker: FeatureFlagChecker,
        tracker: Tracker,
        appFlavorProvider: AppFlavorProvider,
    ): EventTracker = app.analytics8.AnalyticsTracker(cleverHelper, featureFlagChecker, tracker, appFlavorProvider)
}

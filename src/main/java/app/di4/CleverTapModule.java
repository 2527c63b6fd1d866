/*
 * Builds an EventTracker by passing the four injected collaborators unchanged, and in the same
 * order, to AnalyticsModuleFactory.INSTANCE.createCleverTapRepository.
 */
package app.di4;

import com.calralia.analytics.clevertap.CleverHelper;

import app.analytics8.EventTracker;
import flavor.AppFlavorProvider;
import app.util.Tracker;

import featureflags.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CleverTapModule implements Factory {

  public static EventTracker provideCleverTapRepository(
    CleverHelper clevertapHelper,
    FeatureFlagChecker featureFlagChecker,
    Tracker tracker,
    AppFlavorProvider appFlavorProvider
  ) {
    // A null from the factory raises an exception here instead of reaching whatever receives the
    // EventTracker.
    return Preconditions.checkNotNullFromProvides(
      AnalyticsModuleFactory.INSTANCE.createCleverTapRepository(
        clevertapHelper,
        featureFlagChecker,
        tracker,
        appFlavorProvider
      )
    );
  }
}

/*
 * Supplies an AnalyticsTracker built by AnalyticsModuleFactory.INSTANCE, with a null result
 * rejected by Preconditions.checkNotNullFromProvides.
 */
package app.di4;

import app.analytics9.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsModule implements Factory {

  public static AnalyticsTracker provideAnalytics() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModuleFactory.INSTANCE.createAnalyticsTracker());
  }
}

/*
 * Supplies the AnalyticsManager from AppModule.Companion. Dagger's provides null check turns a
 * null result into an exception.
 */
package com.calralia.di;

import analytics.AnalyticsManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AnalyticsModule implements Factory {
   public static AnalyticsManager provideAnalyticsManager() {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAnalyticsManager());
   }
}

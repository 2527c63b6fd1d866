package com.calralia.di;

import analytics.AnalyticsManager;

import zi0.j_2;

/**
 * Hands the analytics manager from the app module over unchanged.
 */
public abstract class AnalyticsModule implements zi0.e_2 {
   public static AnalyticsManager provideAnalyticsManager() {
      return (AnalyticsManager) j_2.d(AppModule.Companion.provideAnalyticsManager());
   }
}

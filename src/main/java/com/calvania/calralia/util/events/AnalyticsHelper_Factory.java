/*
 * Implements Dagger's Factory for AnalyticsHelper, which needs three dependencies: an
 * IAnalyticsType plus the CleverTap and Firebase analytics providers. One javax.inject Provider is
 * kept per dependency, and all three are resolved only when get() runs. They are then handed to
 * newInstance, which passes them to the AnalyticsHelper constructor in the same parameter order.
 */
package com.calvania.calralia.util.events;

import com.calvania.calralia.util.events.providers.CleverTapAnalyticsProvider;
import com.calvania.calralia.util.events.providers.FirebaseAnalyticsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<IAnalyticsType> analyticsManagerProvider;

  private final Provider<CleverTapAnalyticsProvider> cleverTapAnalyticsProvider;

  private final Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider;

  public AnalyticsHelper_Factory(Provider<IAnalyticsType> analyticsManagerProvider,
      Provider<CleverTapAnalyticsProvider> cleverTapAnalyticsProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.cleverTapAnalyticsProvider = cleverTapAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Java evaluates these arguments left to right, so the IAnalyticsType is obtained first, then
    // CleverTap, then Firebase; if any one throws, the later ones are not requested and no helper
    // is built.
    return newInstance(analyticsManagerProvider.get(), cleverTapAnalyticsProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static AnalyticsHelper_Factory create(
      Provider<IAnalyticsType> analyticsManagerProvider,
      Provider<CleverTapAnalyticsProvider> cleverTapAnalyticsProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider) {
    return new AnalyticsHelper_Factory(analyticsManagerProvider, cleverTapAnalyticsProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticsHelper newInstance(IAnalyticsType analyticsManager,
      CleverTapAnalyticsProvider cleverTapAnalyticsProvider,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider) {
    return new AnalyticsHelper(analyticsManager, cleverTapAnalyticsProvider, firebaseAnalyticsProvider);
  }
}

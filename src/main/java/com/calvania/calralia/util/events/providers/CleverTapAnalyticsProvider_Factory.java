/*
 * Implements Dagger's Factory for CleverTapAnalyticsProvider, whose only dependency is an Android
 * Context held behind a javax.inject Provider.
 */
package com.calvania.calralia.util.events.providers;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CleverTapAnalyticsProvider_Factory implements Factory<CleverTapAnalyticsProvider> {
  private final Provider<Context> contextProvider;

  public CleverTapAnalyticsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CleverTapAnalyticsProvider get() {
    // A Context is pulled from the Provider on every call and a fresh CleverTapAnalyticsProvider
    // is built around it; no instance is reused.
    return newInstance(contextProvider.get());
  }

  public static CleverTapAnalyticsProvider_Factory create(Provider<Context> contextProvider) {
    return new CleverTapAnalyticsProvider_Factory(contextProvider);
  }

  public static CleverTapAnalyticsProvider newInstance(Context context) {
    return new CleverTapAnalyticsProvider(context);
  }
}

/*
 * Implements Dagger's Factory for FirebaseAnalyticsProvider, taking its single Android Context
 * dependency from a javax.inject Provider.
 */
package com.calvania.calralia.util.events.providers;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FirebaseAnalyticsProvider_Factory implements Factory<FirebaseAnalyticsProvider> {
  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsProvider get() {
    // Every get() resolves the Context again and constructs a new FirebaseAnalyticsProvider, so
    // callers never share an instance through this factory.
    return newInstance(contextProvider.get());
  }

  public static FirebaseAnalyticsProvider_Factory create(Provider<Context> contextProvider) {
    return new FirebaseAnalyticsProvider_Factory(contextProvider);
  }

  public static FirebaseAnalyticsProvider newInstance(Context context) {
    return new FirebaseAnalyticsProvider(context);
  }
}

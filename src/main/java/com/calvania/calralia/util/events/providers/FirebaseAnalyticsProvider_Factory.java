package com.calvania.calralia.util.events.providers;

import android.content.Context;

import tl.a_2;

import zk.e_2;

/**
 * Supplies FirebaseAnalyticsProvider objects. Each get() constructs a new provider with the
 * Context fetched at that moment, and nothing is cached.
 */
public final class FirebaseAnalyticsProvider_Factory implements e_2<FirebaseAnalyticsProvider> {
  private final a_2<Context> contextProvider;

  public FirebaseAnalyticsProvider_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseAnalyticsProvider_Factory create(a_2<Context> contextProvider) {
    return new FirebaseAnalyticsProvider_Factory(contextProvider);
  }

  public static FirebaseAnalyticsProvider newInstance(Context context) {
    return new FirebaseAnalyticsProvider(context);
  }
}

package com.calvania.calralia.util.events.providers;

import android.content.Context;

import tl.a_2;

import zk.e_2;

/**
 * Supplies CleverTapAnalyticsProvider objects. Each get() constructs a new provider with the
 * Context fetched at that moment, and nothing is cached.
 */
public final class CleverTapAnalyticsProvider_Factory implements e_2<CleverTapAnalyticsProvider> {
  private final a_2<Context> contextProvider;

  public CleverTapAnalyticsProvider_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CleverTapAnalyticsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static CleverTapAnalyticsProvider_Factory create(a_2<Context> contextProvider) {
    return new CleverTapAnalyticsProvider_Factory(contextProvider);
  }

  public static CleverTapAnalyticsProvider newInstance(Context context) {
    return new CleverTapAnalyticsProvider(context);
  }
}

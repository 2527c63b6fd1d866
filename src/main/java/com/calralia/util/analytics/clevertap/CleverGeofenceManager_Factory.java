/*
 * Builds a CleverGeofenceManager from a Context; the provider is stored once, and every get asks
 * it afresh and passes the value to newInstance.
 */
package com.calralia.util.analytics.clevertap;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CleverGeofenceManager_Factory implements Factory<CleverGeofenceManager> {
  private final Provider<Context> contextProvider;

  public CleverGeofenceManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CleverGeofenceManager get() {
    // Each call returns a new CleverGeofenceManager, since the factory keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static CleverGeofenceManager_Factory create(Provider<Context> contextProvider) {
    return new CleverGeofenceManager_Factory(contextProvider);
  }

  public static CleverGeofenceManager newInstance(Context context) {
    return new CleverGeofenceManager(context);
  }
}

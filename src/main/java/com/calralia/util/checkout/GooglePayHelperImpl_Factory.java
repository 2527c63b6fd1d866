/*
 * Builds a GooglePayHelperImpl whose only dependency is an AppFlavorProvider; the factory holds a
 * Provider of it and resolves it anew on each get before calling newInstance.
 */
package com.calralia.util.checkout;

import javax.inject.Provider;

import flavor.AppFlavorProvider;

import dagger.internal.Factory;

public final class GooglePayHelperImpl_Factory implements Factory<GooglePayHelperImpl> {
  private final Provider<AppFlavorProvider> appFlavorProvider;

  public GooglePayHelperImpl_Factory(Provider<AppFlavorProvider> appFlavorProvider) {
    this.appFlavorProvider = appFlavorProvider;
  }

  @Override
  public GooglePayHelperImpl get() {
    // The field appFlavorProvider is the Dagger Provider wrapper, not the AppFlavorProvider
    // itself; get unwraps it here.
    return newInstance(appFlavorProvider.get());
  }

  public static GooglePayHelperImpl_Factory create(Provider<AppFlavorProvider> appFlavorProvider) {
    return new GooglePayHelperImpl_Factory(appFlavorProvider);
  }

  public static GooglePayHelperImpl newInstance(AppFlavorProvider appFlavorProvider) {
    return new GooglePayHelperImpl(appFlavorProvider);
  }
}

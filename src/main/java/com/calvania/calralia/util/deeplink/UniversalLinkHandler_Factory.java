/*
 * Implements Dagger's Factory for UniversalLinkHandler, fed by a javax.inject Provider of
 * DeeplinkHandler; create mirrors the constructor and newInstance builds from an existing handler.
 */
package com.calvania.calralia.util.deeplink;

import javax.inject.Provider;

import com.calralia.util.deeplink.DeeplinkHandler;

import dagger.internal.Factory;

public final class UniversalLinkHandler_Factory implements Factory<UniversalLinkHandler> {
  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  public UniversalLinkHandler_Factory(Provider<DeeplinkHandler> deeplinkHandlerProvider) {
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
  }

  @Override
  public UniversalLinkHandler get() {
    // The DeeplinkHandler is taken from its Provider at call time, so this factory adds no caching
    // and returns a new UniversalLinkHandler on every get().
    return newInstance(deeplinkHandlerProvider.get());
  }

  public static UniversalLinkHandler_Factory create(
      Provider<DeeplinkHandler> deeplinkHandlerProvider) {
    return new UniversalLinkHandler_Factory(deeplinkHandlerProvider);
  }

  public static UniversalLinkHandler newInstance(DeeplinkHandler deeplinkHandler) {
    return new UniversalLinkHandler(deeplinkHandler);
  }
}

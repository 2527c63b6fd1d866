/*
 * Yields a DynamicLinkHandler built around a UniversalLinkHandler taken from a provider;
 * UniversalLinkHandler_Factory builds that handler from a DeeplinkHandler and a
 * LanguageCodeHelper.
 */
package com.calralia.util.deeplink;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicLinkHandler_Factory implements Factory<DynamicLinkHandler> {
  private final Provider<UniversalLinkHandler> universalLinkHandlerProvider;

  public DynamicLinkHandler_Factory(
      Provider<UniversalLinkHandler> universalLinkHandlerProvider) {
    this.universalLinkHandlerProvider = universalLinkHandlerProvider;
  }

  @Override
  public DynamicLinkHandler get() {
    // Asks the provider for the handler on every call and wraps it in a new DynamicLinkHandler.
    return newInstance(universalLinkHandlerProvider.get());
  }

  public static DynamicLinkHandler_Factory create(
      Provider<UniversalLinkHandler> universalLinkHandlerProvider) {
    return new DynamicLinkHandler_Factory(universalLinkHandlerProvider);
  }

  public static DynamicLinkHandler newInstance(UniversalLinkHandler universalLinkHandler) {
    return new DynamicLinkHandler(universalLinkHandler);
  }
}

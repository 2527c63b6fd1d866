/*
 * Builds UniversalLinkHandler objects from a DeeplinkHandler and a LanguageCodeHelper. Both
 * providers are stored at construction, and get resolves them on each call and hands them to
 * newInstance.
 */
package com.calralia.util.deeplink;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.calvania.calralia.util.deeplink.LanguageCodeHelper;

public final class UniversalLinkHandler_Factory implements Factory<UniversalLinkHandler> {
  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private final Provider<LanguageCodeHelper> languageCodeHelperProvider;

  public UniversalLinkHandler_Factory(Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<LanguageCodeHelper> languageCodeHelperProvider) {
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.languageCodeHelperProvider = languageCodeHelperProvider;
  }

  @Override
  public UniversalLinkHandler get() {
    // DeeplinkHandler is resolved before LanguageCodeHelper, matching the constructor's parameter
    // order; each call yields a new handler.
    return newInstance(deeplinkHandlerProvider.get(), languageCodeHelperProvider.get());
  }

  public static UniversalLinkHandler_Factory create(
      Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<LanguageCodeHelper> languageCodeHelperProvider) {
    return new UniversalLinkHandler_Factory(deeplinkHandlerProvider, languageCodeHelperProvider);
  }

  /**
   * Static builder that get also uses; it calls the constructor directly with whatever two values
   * it is given.
   */
  public static UniversalLinkHandler newInstance(DeeplinkHandler deeplinkHandler,
      LanguageCodeHelper languageCodeHelper) {
    return new UniversalLinkHandler(deeplinkHandler, languageCodeHelper);
  }
}

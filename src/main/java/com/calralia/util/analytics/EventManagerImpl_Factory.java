/*
 * Supplies EventManagerImpl objects to the Dagger graph by resolving three providers on each get
 * call: a CleverHelper, a FeatureFlagUseCase and a SentryWrapper. It then hands them to
 * newInstance, which calls the EventManagerImpl constructor in the same order. create only wires
 * the providers.
 */
package com.calralia.util.analytics;

import com.calralia.util.analytics.clevertap.CleverHelper;

import javax.inject.Provider;

import featureflag.FeatureFlagUseCase;

import dagger.internal.Factory;

import tools.SentryWrapper;

public final class EventManagerImpl_Factory implements Factory<EventManagerImpl> {
  private final Provider<CleverHelper> cleverHelperProvider;

  private final Provider<FeatureFlagUseCase> featureFlagUseCaseProvider;

  private final Provider<SentryWrapper> sentryWrapperProvider;

  public EventManagerImpl_Factory(Provider<CleverHelper> cleverHelperProvider,
      Provider<FeatureFlagUseCase> featureFlagUseCaseProvider,
      Provider<SentryWrapper> sentryWrapperProvider) {
    this.cleverHelperProvider = cleverHelperProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
    this.sentryWrapperProvider = sentryWrapperProvider;
  }

  @Override
  public EventManagerImpl get() {
    // Each provider is asked in constructor order on every request and nothing is cached here, so
    // whether callers share one EventManagerImpl depends on how the binding is scoped.
    return newInstance(cleverHelperProvider.get(), featureFlagUseCaseProvider.get(), sentryWrapperProvider.get());
  }

  public static EventManagerImpl_Factory create(Provider<CleverHelper> cleverHelperProvider,
      Provider<FeatureFlagUseCase> featureFlagUseCaseProvider,
      Provider<SentryWrapper> sentryWrapperProvider) {
    return new EventManagerImpl_Factory(cleverHelperProvider, featureFlagUseCaseProvider, sentryWrapperProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build one without providers; get also
   * goes through here.
   */
  public static EventManagerImpl newInstance(CleverHelper cleverHelper,
      FeatureFlagUseCase featureFlagUseCase, SentryWrapper sentryWrapper) {
    return new EventManagerImpl(cleverHelper, featureFlagUseCase, sentryWrapper);
  }
}

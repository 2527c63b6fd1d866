/*
 * Builds EuiccHelper objects from an EuiccSupportChecker and a SentryWrapper held behind
 * providers; get resolves both on each call and delegates to newInstance. This SentryWrapper is
 * imported from the helpers package, unlike the tools.SentryWrapper taken by the EventManagerImpl
 * factory, so the two are distinct types.
 */
package com.calralia.util.wellanix;

import javax.inject.Provider;

import euicc.EuiccSupportChecker;

import dagger.internal.Factory;

import helpers.SentryWrapper;

public final class EuiccHelper_Factory implements Factory<EuiccHelper> {
  private final Provider<EuiccSupportChecker> euiccSupportCheckManagerProvider;

  private final Provider<SentryWrapper> sentryWrapperProvider;

  public EuiccHelper_Factory(Provider<EuiccSupportChecker> euiccSupportCheckManagerProvider,
      Provider<SentryWrapper> sentryWrapperProvider) {
    this.euiccSupportCheckManagerProvider = euiccSupportCheckManagerProvider;
    this.sentryWrapperProvider = sentryWrapperProvider;
  }

  @Override
  public EuiccHelper get() {
    // The checker is resolved before the Sentry wrapper, matching the constructor's parameters;
    // nothing is cached between calls.
    return newInstance(euiccSupportCheckManagerProvider.get(), sentryWrapperProvider.get());
  }

  public static EuiccHelper_Factory create(
      Provider<EuiccSupportChecker> euiccSupportCheckManagerProvider,
      Provider<SentryWrapper> sentryWrapperProvider) {
    return new EuiccHelper_Factory(euiccSupportCheckManagerProvider, sentryWrapperProvider);
  }

  public static EuiccHelper newInstance(EuiccSupportChecker euiccSupportCheckManager,
      SentryWrapper sentryWrapper) {
    return new EuiccHelper(euiccSupportCheckManager, sentryWrapper);
  }
}

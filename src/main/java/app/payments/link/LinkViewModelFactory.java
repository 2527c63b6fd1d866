/*
 * Binding factory that assembles a LinkCoordinator from seven dependencies. Each dependency is
 * held as a BindingProvider; get resolves all seven at call time, casts each to its expected type
 * and passes them, in the same order, to newInstance, which calls the LinkCoordinator constructor.
 * No instance is cached, so every get yields a new coordinator built from whatever the providers
 * return at that moment.
 */
package app.payments.link;

import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.payments.core.analytics.ErrorReporter;

import kotlin.coroutines.CoroutineContext;

import app.tasks.LinkDataSource;

import link.exception.LinkEventTracker;
import link.exception.LinkLaunchHandler;

import linkaccount.LinkAccounts;

import inject.BindingFactory;
import inject.BindingProvider;

public final class LinkViewModelFactory implements BindingFactory {
  private final BindingProvider linkAccountManager;

  private final BindingProvider linkLauncher;

  private final BindingProvider linkRepository;

  private final BindingProvider linkAnalytics;

  private final BindingProvider linkConfiguration;

  private final BindingProvider errorReporter;

  private final BindingProvider coroutineContext;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public LinkViewModelFactory(BindingProvider linkAccountManager, BindingProvider linkLauncher,
      BindingProvider linkRepository, BindingProvider linkAnalytics, BindingProvider linkConfiguration,
      BindingProvider errorReporter, BindingProvider coroutineContext) {
    this.linkAccountManager = linkAccountManager;
    this.linkLauncher = linkLauncher;
    this.linkRepository = linkRepository;
    this.linkAnalytics = linkAnalytics;
    this.linkConfiguration = linkConfiguration;
    this.errorReporter = errorReporter;
    this.coroutineContext = coroutineContext;
  }

  public static LinkViewModelFactory create(BindingProvider linkAccountManager,
      BindingProvider linkLauncher, BindingProvider linkRepository,
      BindingProvider linkAnalytics, BindingProvider linkConfiguration,
      BindingProvider errorReporter, BindingProvider coroutineContext) {
    return new LinkViewModelFactory(linkAccountManager, linkLauncher, linkRepository, linkAnalytics, linkConfiguration, errorReporter, coroutineContext);
  }

  /**
   * Takes resolved values directly, so callers that already hold the dependencies skip the
   * providers; the argument order is passed unchanged to the LinkCoordinator constructor.
   */
  public static LinkCoordinator newInstance(LinkAccounts linkAccountManager,
      LinkLaunchHandler linkLauncher, LinkDataSource linkRepository,
      LinkEventTracker linkAnalytics, LinkConfiguration linkConfiguration,
      ErrorReporter errorReporter, CoroutineContext coroutineContext) {
    return new LinkCoordinator(linkAccountManager, linkLauncher, linkRepository, linkAnalytics, linkConfiguration, errorReporter, coroutineContext);
  }

  /**
   * A provider returning an object of the wrong type fails here with a ClassCastException, before
   * LinkCoordinator is built; the get calls run in parameter order.
   */
  @Override
  public LinkCoordinator get() {
    return newInstance((LinkAccounts) linkAccountManager.get(), (LinkLaunchHandler) linkLauncher.get(), (LinkDataSource) linkRepository.get(), (LinkEventTracker) linkAnalytics.get(), (LinkConfiguration) linkConfiguration.get(), (ErrorReporter) errorReporter.get(), (CoroutineContext) coroutineContext.get());
  }
}

/*
 * Assembles a LinkConfig from seven injected dependencies. A factory instance stores one
 * InstanceProvider per dependency. get asks each provider once, in a fixed order, and hands the
 * values to newPresenter, which calls the LinkConfig constructor. create is a static shortcut for
 * the constructor, and newPresenter can be called directly when the dependency values are already
 * at hand, with no providers involved.
 */
package linkfactory;

import com.stripe.android.core.Logger;
import com.stripe.android.link.repositories.b_2;
import com.stripe.android.paymentsheet.analytics.EventReporter;

import kotlin.coroutines.CoroutineContext;

import config.ConfigRepository;

import bridge.LinkBridge;

import inject.Factory;
import inject.InstanceProvider;

public final class LinkComponentFactory implements Factory<LinkConfig> {

/**
 * The fields hold providers, not values, so every dependency is resolved when get is called and
 * not when the factory is constructed.
 */
private final InstanceProvider<EventReporter> reporterProvider;

private final InstanceProvider<b_2> repositoryProvider;

private final InstanceProvider<CoroutineContext> contextProvider;

private final InstanceProvider<LinkBridge> bridgeProvider;

private final InstanceProvider<ConfigRepository> configProvider;

private final InstanceProvider<EventReporter.Mode> modeProvider;

private final InstanceProvider<Logger> loggerProvider;

public LinkComponentFactory(InstanceProvider<EventReporter> reporterProvider,
InstanceProvider<b_2> repositoryProvider,
InstanceProvider<CoroutineContext> contextProvider,
InstanceProvider<LinkBridge> bridgeProvider,
InstanceProvider<ConfigRepository> configProvider,
InstanceProvider<EventReporter.Mode> modeProvider,
InstanceProvider<Logger> loggerProvider) {
this.reporterProvider = reporterProvider;
this.repositoryProvider = repositoryProvider;
this.contextProvider = contextProvider;
this.bridgeProvider = bridgeProvider;
this.configProvider = configProvider;
this.modeProvider = modeProvider;
this.loggerProvider = loggerProvider;
}

@Override
public LinkConfig get() {
// The argument order must match newPresenter's parameter list. All seven types differ, including
// EventReporter and EventReporter.Mode, so swapping two arguments fails to compile instead of
// wiring the wrong value.
return newPresenter(reporterProvider.get(), repositoryProvider.get(), contextProvider.get(), bridgeProvider.get(),
configProvider.get(), modeProvider.get(), loggerProvider.get());
}

public static LinkComponentFactory create(InstanceProvider<EventReporter> reporterProvider,
InstanceProvider<b_2> repositoryProvider,
InstanceProvider<CoroutineContext> contextProvider,
InstanceProvider<LinkBridge> bridgeProvider,
InstanceProvider<ConfigRepository> configProvider,
InstanceProvider<EventReporter.Mode> modeProvider,
InstanceProvider<Logger> loggerProvider) {
return new LinkComponentFactory(reporterProvider, repositoryProvider, contextProvider, bridgeProvider,
configProvider, modeProvider, loggerProvider);
}

/**
 * Despite their names, repositoryProvider and contextProvider hold plain values here, not
 * providers. All seven arguments go to LinkConfig unchanged and in the same order.
 */
public static LinkConfig newPresenter(EventReporter reporter, b_2 repositoryProvider, CoroutineContext contextProvider, LinkBridge bridge,
ConfigRepository configRepository, EventReporter.Mode mode, Logger logger) {
return new LinkConfig(reporter, repositoryProvider, contextProvider, bridge, configRepository,  mode, logger);
}
}

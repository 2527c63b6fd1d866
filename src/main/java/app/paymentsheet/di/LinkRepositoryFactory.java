/*
 * Builds the b_2 returned by LinkModule.provideLinkRepository from eight dependencies, each held
 * as an untyped InstanceProvider. create and the constructor only store the providers, so nothing
 * is resolved until get(). get() resolves all eight and casts each to the type that the static
 * provideLinkRepository expects. That method calls the module, passes the result through
 * Preconditions.d and casts it to b_2.
 */
package app.paymentsheet.di;

import android.app.Application;

import com.stripe.android.core.Logger;
import com.stripe.android.link.repositories.b_2;
import com.stripe.android.networking.f0_2;
import com.stripe.android.payments.core.analytics.ErrorReporter;

import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import inject.InstanceProvider;
import inject.Preconditions;
import inject.Provider2;

public final class LinkRepositoryFactory implements Provider2<b_2> {
    private final InstanceProvider applicationProvider;
    private final InstanceProvider analyticsRequestFactoryProvider;
    private final InstanceProvider coroutineContextProvider;
    private final InstanceProvider errorReporterProvider;
    private final InstanceProvider loggerProvider;
    private final LinkModule linkModule;
    private final InstanceProvider localeProvider;
    private final InstanceProvider publishableKeyProvider;
    private final InstanceProvider stripeAccountIdProvider;

    /**
     * Arguments are matched by position to what get() casts each provider to: application,
     * publishable key, account id, analytics request factory, coroutine context, logger, locale,
     * error reporter. Swapping two providers still compiles, but get() then fails with
     * ClassCastException.
     */
    public LinkRepositoryFactory(LinkModule linkModule, InstanceProvider application, InstanceProvider publishableKey, InstanceProvider stripeAccountIdProvider, InstanceProvider analyticsRequestFactoryProvider, InstanceProvider coroutineContextProvider, InstanceProvider loggerProvider, InstanceProvider localeProvider, InstanceProvider errorReporterProvider) {
        this.linkModule = linkModule;
        this.applicationProvider = application;
        this.publishableKeyProvider = publishableKey;
        this.stripeAccountIdProvider = stripeAccountIdProvider;
        this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.loggerProvider = loggerProvider;
        this.localeProvider = localeProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    public static LinkRepositoryFactory create(LinkModule linkModule, InstanceProvider application, InstanceProvider publishableKey, InstanceProvider stripeAccountIdProvider, InstanceProvider analyticsRequestFactoryProvider, InstanceProvider coroutineContextProvider, InstanceProvider loggerProvider, InstanceProvider localeProvider, InstanceProvider errorReporterProvider) {
        return new LinkRepositoryFactory(linkModule, application, publishableKey, stripeAccountIdProvider, analyticsRequestFactoryProvider, coroutineContextProvider, loggerProvider, localeProvider, errorReporterProvider);
    }

    /**
     * The publishable key and account id arrive as Function0 values, not strings, so the module
     * gets something it can call rather than a fixed value.
     */
    public static b_2 provideLinkRepository(LinkModule instance, Application application, Function0 publishableKeyProvider, Function0 stripeAccountIdProvider, f0_2 analyticsRequestFactory, CoroutineContext coroutineContext, Logger logger, Locale locale, ErrorReporter errorReporter) {
        return (b_2) Preconditions.d(instance.provideLinkRepository(application, publishableKeyProvider, stripeAccountIdProvider, analyticsRequestFactory, coroutineContext, logger, locale, errorReporter));
    }

    @Override
    public b_2 get() {
        // Every provider is queried again on each call, so each get() passes whatever each
        // provider returns at that moment.
        return provideLinkRepository(this.linkModule, (Application) this.applicationProvider.get(), (Function0) this.publishableKeyProvider.get(), (Function0) this.stripeAccountIdProvider.get(), (f0_2) this.analyticsRequestFactoryProvider.get(), (CoroutineContext) this.coroutineContextProvider.get(), (Logger) this.loggerProvider.get(), (Locale) this.localeProvider.get(), (ErrorReporter) this.errorReporterProvider.get());
    }
}

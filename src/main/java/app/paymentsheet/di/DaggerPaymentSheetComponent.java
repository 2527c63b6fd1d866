/*
 * Hand-wired dependency graph for the payment sheet: a builder collects five required inputs, and
 * the component turns them into Provider objects, each built from providers created before it.
 * Bindings meant to be shared are wrapped with DoubleCheck.provider, and consumers read the
 * wrapped field, not the raw factory. Two nested subcomponents hang off the parent and read its
 * private provider fields directly. The payment options subcomponent builds a view model from
 * parent bindings. The link subcomponent builds its own providers on top of the parent's once it
 * is given a LinkConfiguration. Each factory call receives the field values current at that
 * moment, so a provider assigned later in the sequence would be passed in as null.
 */
package app.paymentsheet.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.networking.d0_2;
import com.stripe.android.paymentsheet.PaymentOptionContract;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.i0_2;

import sdkprovider.CoroutineDispatchers;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LocaleProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

import analytics3.AnalyticsTrackerFactory;
import analytics.AnalyticsHelperFactory;
import timing.TimeProvider;
import linkmodule.LinkModuleFactory;
import linkmodule.PaymentOptionsDependency;
import linklazy.LinkLazyModule;
import interactor.LinkInteractor;
import attestation.LinkSubcomponent;
import attestation.LinkSubcomponentModule;
import attestation.LinkAccountManager;
import link.exception.LinkPaymentLauncher;
import link.exception.LinkPaymentLauncherModule;
import link.exception.LinkDefaultsFactory;
import navigation.LinkNavigatorModule;
import navigation.LinkEventReporter;
import defaults.LinkDefaultsModule;
import app.payments.link.LinkViewModelFactory;
import app.payments.link.LinkNavigator;

import inject.DoubleCheck;
import inject.Factory;
import inject.InstanceFactory;
import inject.Preconditions;
import inject.Provider;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds no state of its own; builder is the only entry point, and the nested classes carry the
 * whole graph.
 */
public abstract class DaggerPaymentSheetComponent {

    /**
     * Each call returns a new Builder, and each build creates a new component with its own
     * providers, so separate builds share nothing.
     */
    public static PaymentSheetComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters reject null at once through checkNotNull, so an explicit null fails at the setter
     * rather than at build time.
     */
    private static final class Builder implements PaymentSheetComponent.Builder {

        private Context context;

        private Application application;

        private SavedStateHandle savedStateHandle;

        private Set productUsage;

        private String injectorKey;

        @Override
        public Builder context(Context value) {
            this.context = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public Builder application(Application value) {
            this.application = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle value) {
            this.savedStateHandle = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public Builder productUsage(Set value) {
            this.productUsage = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public Builder injectorKey(String value) {
            this.injectorKey = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public PaymentSheetComponent build() {
            // All five inputs are mandatory, and each check names the class of the input it
            // guards. A builder used without injectorKey, for example, stops here instead of
            // handing null into the providers.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(productUsage, Set.class);
            Preconditions.checkBuilderRequirement(injectorKey, String.class);
            // LorneZoPresenter, CoroutineDispatchers and SdkEnvironment are not supplied by the
            // caller; every build creates fresh ones.
            return new PaymentSheetComponentImpl(new LorneZoPresenter(),
                new CoroutineDispatchers(),
                new SdkEnvironment(),
                context, application, savedStateHandle, productUsage, injectorKey);
        }
    }

    /**
     * Owns every parent-level provider. The subcomponent classes are nested so they can read these
     * private fields directly instead of receiving copies.
     */
    private static final class PaymentSheetComponentImpl implements PaymentSheetComponent {

        /**
         * Self reference handed to subcomponent builders, so every subcomponent hangs off this
         * same graph.
         */
        private final PaymentSheetComponentImpl componentSelf = this;

        private Provider contextProvider;

        private Provider paymentSheetArgsProvider;

        private Provider loggerProvider;

        private Provider coroutineContextProvider;

        private Provider requestExecutorProvider;

        private Provider paymentLauncherProvider;

        private Provider resourcesRepositoryProvider;

        private Provider linkHandlerProvider;

        private Provider setProvider;

        private Provider analyticsProvider;

        private Provider productUsageProvider;

        private Provider injectorKeyProvider;

        private Provider paymentSheetStateProvider;

        /**
         * Raw factory over the context only; it is passed into the event reporter factory below.
         */
        private Provider analyticsHelper;

        /**
         * Unwrapped event reporter factory; only its DoubleCheck wrapper, eventReporterProvider,
         * is read by consumers.
         */
        private Provider eventReporterImpl;

        private Provider eventReporterProvider;

        private Provider paymentSheetApiProvider;

        /**
         * Built by AnalyticsTrackerFactory. It is cast back to that type for LinkModuleFactory and
         * is also handed to most link subcomponent factories.
         */
        private Provider linkDependencies;

        private Provider linkModuleProvider;

        private Provider linkSubcomponentBuilderProvider;

        private Provider linkSubcomponentProvider;

        private Provider savedStateHandleProvider;

        private Provider paymentOptionsProvider;

        private Provider applicationProvider;

        private Provider paymentOptionsFactoryProvider;

        private Provider cacheProvider;

        /**
         * Plain copies kept beside the providers, for the create methods and the view model, which
         * use them without going through a Provider.
         */
        private final Context context;

        private final SavedStateHandle savedStateHandle;

        private final Set productSet;

        private PaymentSheetComponentImpl(LorneZoPresenter lorneZoPresenter,
            CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment,
            Context contextParam, Application application, SavedStateHandle savedStateHandleParam,
            Set productUsageParam, String injectorKeyParam) {
            this.savedStateHandle = savedStateHandleParam;
            this.context = contextParam;
            this.productSet = productUsageParam;

            // Must run first: initializeApplicationProviders reads resourcesRepositoryProvider,
            // and only initializeProviders assigns it.
            initializeProviders(lorneZoPresenter, coroutineDispatchers, sdkEnvironment,
                contextParam, application, savedStateHandleParam, productUsageParam,
                injectorKeyParam);

            initializeApplicationProviders(lorneZoPresenter, coroutineDispatchers, sdkEnvironment,
                contextParam, application, savedStateHandleParam, productUsageParam,
                injectorKeyParam);
        }

        /**
         * Each call starts a new builder, while every subcomponent built from it reads this
         * parent's provider fields.
         */
        @Override
        public PaymentOptionsSubcomponent.Builder paymentOptionsBuilder() {
            return new PaymentOptionsSubcomponentBuilder(componentSelf);
        }

        private void initializeProviders(LorneZoPresenter lorneZoPresenter,
            CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment,
            Context contextParam, Application application, SavedStateHandle savedStateHandleParam,
            Set productUsageParam, String injectorKeyParam) {
            // Wrapping the context as a provider lets the factories below take it like any other
            // dependency.
            this.contextProvider = InstanceFactory.create(contextParam);
            // The args binding comes from LorneZoStatus over the LorneZoPresenter created in
            // build.
            this.paymentSheetArgsProvider = DoubleCheck.provider(LorneZoStatus
                .create(lorneZoPresenter));
            this.loggerProvider = DoubleCheck.provider(LoggerProvider.create(sdkEnvironment,
                DoubleCheck.provider(com.stripe.android.paymentsheet.injection.b_2.a())));
            this.coroutineContextProvider =
                DoubleCheck.provider(IoDispatcherProvider.create(coroutineDispatchers));
            // Left unwrapped. It is shared as an input by the event reporter, the payment sheet
            // API, linkDependencies and the link analytics factory.
            this.requestExecutorProvider = com.stripe.android.core.networking.k_2
                .a(loggerProvider, coroutineContextProvider);
            this.paymentLauncherProvider = com.stripe.android.payments.core.injection.g_2.a(contextProvider,
                coroutineContextProvider, loggerProvider);
            this.resourcesRepositoryProvider = com.stripe.android.paymentsheet.injection.c_2.a(contextProvider);
            this.linkHandlerProvider = com.stripe.android.paymentsheet.injection.e_2
                .a(resourcesRepositoryProvider);
            // The caller's product usage set reaches the analytics, API and link module factories
            // only through setProvider.
            this.setProvider = InstanceFactory.create(productUsageParam);
            this.analyticsProvider = com.stripe.android.networking.e_2.a(contextProvider,
                linkHandlerProvider, (Factory) setProvider);
            // Not built from the caller's product usage set; its factory takes no arguments here.
            this.productUsageProvider = DoubleCheck
                .provider(com.stripe.android.paymentsheet.injection.a_2.a());
            // The injector key only feeds paymentSheetStateProvider, which the event reporter
            // factory then consumes.
            this.injectorKeyProvider = InstanceFactory.create(injectorKeyParam);
            this.paymentSheetStateProvider = com.stripe.android.paymentsheet.injection.g_2
                .a(injectorKeyProvider);
            this.analyticsHelper = AnalyticsHelperFactory.create(contextProvider);
            // The event reporter takes ten inputs, including a TimeProvider created at this point
            // rather than held in a field.
            this.eventReporterImpl = com.stripe.android.paymentsheet.analytics.a_2.a(contextProvider,
                paymentSheetArgsProvider, requestExecutorProvider,
                paymentLauncherProvider, analyticsProvider, productUsageProvider,
                paymentSheetStateProvider, coroutineContextProvider,
                TimeProvider.create(), analyticsHelper);
            // The view model reads this wrapped binding, never eventReporterImpl.
            this.eventReporterProvider = DoubleCheck.provider(eventReporterImpl);
            this.paymentSheetApiProvider = d0_2.a(contextProvider,
                linkHandlerProvider, coroutineContextProvider, setProvider,
                analyticsProvider, requestExecutorProvider, loggerProvider);
            // Combines the request executor and analytics bindings. It must exist before
            // linkModuleProvider and before any LinkSubcomponentImpl is initialized.
            this.linkDependencies = AnalyticsTrackerFactory.create(requestExecutorProvider,
                analyticsProvider);
            this.linkModuleProvider = DoubleCheck.provider(LinkModuleFactory
                .create(paymentSheetApiProvider, resourcesRepositoryProvider, loggerProvider,
                    (AnalyticsTrackerFactory) linkDependencies, coroutineContextProvider, setProvider));
            // Hands out a fresh link subcomponent builder bound to this component on each call.
            this.linkSubcomponentBuilderProvider =
                new Provider() {
                    @Override
                    public LinkSubcomponent.Builder get() {
                        return new LinkSubcomponentBuilder(PaymentSheetComponentImpl.this.componentSelf);
                    }
                };
            // LinkLazyModule receives the builder provider above, not a built subcomponent. The
            // link subcomponent is therefore only assembled when some consumer in that chain asks
            // for it, and the wrapped result is what the view model reads.
            this.linkSubcomponentProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.r_2.a(
                DoubleCheck.provider(LinkLazyModule.create(linkSubcomponentBuilderProvider))));
            this.savedStateHandleProvider = InstanceFactory.create(savedStateHandleParam);
            // Derived from the saved state handle. Its only reader is the link payment launcher
            // factory inside LinkSubcomponentImpl.
            this.paymentOptionsProvider =
                DoubleCheck.provider(com.stripe.android.paymentsheet.injection.i_2.a(savedStateHandleProvider));
        }

        /**
         * Adds the application, payment options factory and locale bindings. Within the shown
         * code, only LinkSubcomponentImpl.initialize reads these three providers.
         */
        private void initializeApplicationProviders(LorneZoPresenter lorneZoPresenter,
            CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment,
            Context contextParam, Application application, SavedStateHandle savedStateHandleParam,
            Set productUsageParam, String injectorKeyParam) {
            this.applicationProvider = InstanceFactory.create(application);
            // Depends on resourcesRepositoryProvider, which is why this method runs after
            // initializeProviders.
            this.paymentOptionsFactoryProvider =
                com.stripe.android.paymentsheet.injection.f_2.a(resourcesRepositoryProvider);
            // Locale binding derived from the SdkEnvironment created in build; the link repository
            // factory consumes it as cacheProvider.
            this.cacheProvider = DoubleCheck.provider(LocaleProvider.create(sdkEnvironment));
        }

        /**
         * Builds a new executor on every call from the shared logger and coroutine context,
         * separate from the requestExecutorProvider binding.
         */
        private DefaultAnalyticsRequestExecutor createAnalyticsRequestExecutor() {
            return new DefaultAnalyticsRequestExecutor((Logger) loggerProvider.get(),
                (CoroutineContext) coroutineContextProvider.get());
        }

        /**
         * A new repository per call from the stored context and product set plus a fresh executor,
         * so each view model gets its own instance.
         */
        private com.stripe.android.cards.j_2 createCardsRepository() {
            return new com.stripe.android.cards.j_2(context, productSet, createAnalyticsRequestExecutor());
        }

        /**
         * Collects the application and the payment option args. Both are required, and null is
         * rejected at the setter.
         */
        private static final class PaymentOptionsSubcomponentBuilder implements
            PaymentOptionsSubcomponent.Builder {

            private Application application;

            private PaymentOptionContract.Args args;

            private final PaymentSheetComponentImpl paymentSheetComponentImpl;

            private PaymentOptionsSubcomponentBuilder(PaymentSheetComponentImpl impl) {
                this.paymentSheetComponentImpl = impl;
            }

            @Override
            public PaymentOptionsSubcomponentBuilder application(Application value) {
                this.application = Preconditions.checkNotNull(value);
                return this;
            }

            @Override
            public PaymentOptionsSubcomponentBuilder args(PaymentOptionContract.Args value) {
                this.args = Preconditions.checkNotNull(value);
                return this;
            }

            @Override
            public PaymentOptionsSubcomponent build() {
                Preconditions.checkBuilderRequirement(application, Application.class);
                Preconditions.checkBuilderRequirement(args, PaymentOptionContract.Args.class);
                // Only the args are kept by the subcomponent; the parent supplies everything else.
                return new PaymentOptionsSubcomponentImpl(paymentSheetComponentImpl,
                        application, args);
            }
        }

        /**
         * Holds no providers of its own, so every dependency except the args comes from the parent
         * component.
         */
        private static final class PaymentOptionsSubcomponentImpl implements
            PaymentOptionsSubcomponent {

            private final PaymentOptionsSubcomponentImpl paymentOptionsSubcomponentImpl = this;

            private final PaymentSheetComponentImpl componentImpl;

            private final PaymentOptionContract.Args args;

            private PaymentOptionsSubcomponentImpl(
                PaymentSheetComponentImpl paymentSheetComponentImpl,
                Application applicationParam, PaymentOptionContract.Args argsParam) {
                this.componentImpl = paymentSheetComponentImpl;
                this.args = argsParam;
            }

            /**
             * Each call builds a new view model. The event reporter, link module, coroutine
             * context and link subcomponent come from parent providers; the saved state handle is
             * passed directly, and a new cards repository is created.
             */
            @Override
            public i0_2 createPaymentOptionsViewModel() {
                return new i0_2(args,
                        (EventReporter) componentImpl.eventReporterProvider.get(),
                        (PaymentOptionsDependency) componentImpl.linkModuleProvider.get(),
                        (CoroutineContext) componentImpl.coroutineContextProvider.get(),
                        componentImpl.savedStateHandle,
                        (com.stripe.android.paymentsheet.q_2) componentImpl.linkSubcomponentProvider.get(),
                        componentImpl.createCardsRepository()
                );
            }
        }

        /**
         * Needs one LinkConfiguration before build. Each builder comes from
         * linkSubcomponentBuilderProvider and is tied to the parent passed in.
         */
        private static final class LinkSubcomponentBuilder implements
            LinkSubcomponent.Builder {

            private final PaymentSheetComponentImpl paymentSheetComponentImpl;

            private LinkConfiguration configuration;

            private LinkSubcomponentBuilder(PaymentSheetComponentImpl impl) {
                this.paymentSheetComponentImpl = impl;
            }

            @Override
            public LinkSubcomponentBuilder configuration(LinkConfiguration value) {
                this.configuration = Preconditions.checkNotNull(value);
                return this;
            }

            @Override
            public LinkSubcomponent build() {
                Preconditions.checkBuilderRequirement(configuration, LinkConfiguration.class);
                return new LinkSubcomponentImpl(paymentSheetComponentImpl, configuration);
            }
        }

        /**
         * Each instance builds its own providers from its configuration plus the parent's
         * bindings, so two configurations get separate link graphs.
         */
        private static final class LinkSubcomponentImpl extends LinkSubcomponent {

            private final LinkSubcomponentImpl linkSubcomponentImpl = this;

            private final PaymentSheetComponentImpl componentImpl;

            private final LinkConfiguration configuration;

            /**
             * Set last in initialize, from linkInteractor; getLinkAccountManager reads it.
             */
            private Provider linkAccountManagerProvider;

            private Provider configurationProvider;

            private Provider linkAccountProvider;

            private Provider linkRepositoryProvider;

            private Provider linkAnalyticsProvider;

            private Provider linkPaymentLauncherProvider;

            private Provider linkNavigatorProvider;

            private Provider linkCommonProvider;

            private Provider linkDefaultsProvider;

            /**
             * Wrapped result of LinkDefaultsFactory, while linkDefaultsProvider holds the raw
             * LinkDefaultsModule binding that feeds it.
             */
            private Provider linkDefaultsProviderCopy;

            private Provider linkSettingsProvider;

            /**
             * Held as an object rather than a Provider, and turned into linkAccountManagerProvider
             * at the end of initialize.
             */
            private LinkInteractor linkInteractor;

            private Provider linkRepository;

            private Provider linkAnalytics;

            private Provider linkPaymentLauncher;

            private Provider linkNavigator;

            private Provider linkDefaults;

            private Provider linkSettings;

            private LinkSubcomponentImpl(PaymentSheetComponentImpl paymentSheetComponentImpl,
                LinkConfiguration configurationParam) {
                this.componentImpl = paymentSheetComponentImpl;
                this.configuration = configurationParam;
                // Runs in the constructor, so all providers are set before any getter can be
                // called.
                this.initialize(configurationParam);
            }

            /**
             * Each raw factory is created and then wrapped, and later factories take the wrapped
             * versions. The launcher needs the repository and analytics providers, the defaults
             * need the navigator and launcher, and the view model factory needs the defaults, so
             * this order must hold.
             */
            private void initialize(LinkConfiguration configurationParam) {
                this.configurationProvider = InstanceFactory.create(configurationParam);
                // Account binding from the parent's logger and coroutine context; the repository
                // factory below takes it.
                this.linkAccountProvider = DoubleCheck.provider(com.stripe.android.link.injection.a_2
                    .a(componentImpl.loggerProvider,
                        componentImpl.coroutineContextProvider));
                // The repository combines eight bindings, seven of them from the parent, with the
                // account provider created just above.
                this.linkRepository = com.stripe.android.link.repositories.a_2
                    .a(componentImpl.applicationProvider,
                        componentImpl.linkHandlerProvider,
                        componentImpl.paymentOptionsFactoryProvider,
                        componentImpl.paymentSheetApiProvider,
                        linkAccountProvider,
                        componentImpl.coroutineContextProvider,
                        componentImpl.cacheProvider,
                        componentImpl.linkDependencies
                    );
                this.linkRepositoryProvider = DoubleCheck.provider(linkRepository);
                this.linkAnalytics = com.stripe.android.link.analytics.c_2
                    .a(componentImpl.requestExecutorProvider,
                        componentImpl.analyticsProvider,
                        componentImpl.linkDependencies,
                        componentImpl.coroutineContextProvider,
                        componentImpl.loggerProvider,
                        componentImpl.productUsageProvider);
                this.linkAnalyticsProvider = DoubleCheck
                    .provider(linkAnalytics);
                // Uses the parent's paymentOptionsProvider together with this subcomponent's
                // configuration, repository and analytics bindings.
                this.linkPaymentLauncher = LinkPaymentLauncherModule
                    .create(componentImpl.paymentOptionsProvider,
                        configurationProvider,
                        linkRepositoryProvider,
                        linkAnalyticsProvider,
                        componentImpl.linkDependencies);
                this.linkPaymentLauncherProvider = DoubleCheck
                    .provider(linkPaymentLauncher);
                // The navigator depends only on the configuration.
                this.linkNavigator = LinkNavigatorModule
                    .create(configurationProvider);
                this.linkNavigatorProvider = DoubleCheck
                    .provider(linkNavigator);
                this.linkCommonProvider = DoubleCheck.provider(com.stripe.android.link.injection.b_2
                    .a(componentImpl.applicationProvider));
                // Raw application-based binding; it is passed into LinkDefaultsFactory and is not
                // wrapped itself.
                this.linkDefaultsProvider =
                    LinkDefaultsModule.create(componentImpl.applicationProvider);
                this.linkDefaults = LinkDefaultsFactory
                    .create(linkNavigatorProvider,
                        linkPaymentLauncherProvider,
                        linkCommonProvider,
                        componentImpl.linkDependencies, linkDefaultsProvider);
                this.linkDefaultsProviderCopy = DoubleCheck
                    .provider(linkDefaults);
                // Takes the wrapped defaults via linkDefaultsProviderCopy; the wrapped result,
                // linkSettingsProvider, is read by getLinkNavigator.
                this.linkSettings = LinkViewModelFactory
                    .create(linkNavigatorProvider,
                        linkDefaultsProviderCopy,
                        linkCommonProvider,
                        linkPaymentLauncherProvider,
                        configurationProvider,
                        componentImpl.linkDependencies,
                        componentImpl.coroutineContextProvider);
                this.linkSettingsProvider = DoubleCheck
                    .provider(linkSettings);
                // Created once per subcomponent from the configuration, launcher, analytics and
                // logger bindings.
                this.linkInteractor = LinkInteractor
                    .create(configurationProvider,
                        linkPaymentLauncherProvider,
                        linkAnalyticsProvider,
                        componentImpl.loggerProvider);
                this.linkAccountManagerProvider =
                    LinkSubcomponentModule.provider(linkInteractor);
            }

            /**
             * Returns the same instance that configurationProvider was created from.
             */
            @Override
            public LinkConfiguration getConfiguration() {
                return configuration;
            }

            @Override
            public LinkAccountManager getLinkAccountManager() {
                return (LinkAccountManager) linkAccountManagerProvider.get();
            }

            @Override
            public LinkPaymentLauncher getLinkPaymentLauncher() {
                return (LinkPaymentLauncher) linkPaymentLauncherProvider.get();
            }

            /**
             * Served from linkSettingsProvider, the wrapped LinkViewModelFactory binding, cast to
             * LinkNavigator.
             */
            @Override
            public LinkNavigator getLinkNavigator() {
                return (LinkNavigator) linkSettingsProvider.get();
            }

            /**
             * Served from linkNavigatorProvider, the wrapped LinkNavigatorModule binding, cast to
             * LinkEventReporter.
             */
            @Override
            public LinkEventReporter getLinkEventReporter() {
                return (LinkEventReporter) linkNavigatorProvider.get();
            }
        }
    }
}

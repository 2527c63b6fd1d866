/*
 * Hand-built graph that turns an Application and a CustomerSheet.b_2 callback into the four
 * SelmeNixViewComponent services. The Builder passes both inputs to ComponentImpl, together with
 * new dispatcher, environment and setup objects. ComponentImpl's initialize chains providers into
 * viewModelProvider and sessionRepositoryProvider. Each getter calls a create method that builds
 * its result from provider values, the stored Application and helper objects made on the spot.
 * These create methods call get on providers at call time, so they depend on initialize having
 * finished in the constructor.
 */
package selmenix.injection;

import android.app.Application;

import app.selmenix.CustomerDataStore;
import app.selmenix.CustomerPaymentMethods;
import app.selmenix.CustomerSessionLoader;
import app.selmenix.SelmeNixIdProvider;
import app.selmenix.SelmeNixInitializer;
import app.selmenix.SelmeNixViewModelFactory;
import app.selmenix.ReadinessChecker;
import app.selmenix.SavedSelectionStore;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.d0_2;

import analytics3.AnalyticsTrackerFactory;

import resourceids.DoubleCheck;
import resourceids.InstanceFactory;
import resourceids.InstanceProvider;
import resourceids.Preconditions;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import repository.CustomerRepositoryFactory;
import repository.SessionRepository;
import repository.SessionRepositoryFactory;

import sdkprovider.CoroutineDispatchers;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

import setup.ContextProviderFactory;
import setup.SetupModule;
import setup.SetupModuleFactory;

/**
 * Builds SelmeNixViewComponent. Unlike DaggerCustomerAdapterComponent, each getter here
 * constructs a new object around shared cached parts.
 */
public abstract class DaggerSelmeNixComponent {
    public static SelmeNixViewComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Stores the inputs until build. Both setters pass their argument through
     * Preconditions.checkNotNull and return this for chaining.
     */
    private static final class Builder implements SelmeNixViewComponent.Builder {
        private Application application;

        private CustomerSheet.b_2 callback;

        // The callback is null-checked and kept, so the component is built with it.
        @Override
        public SelmeNixViewComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(callback, CustomerSheet.b_2.class);
            // The dispatcher, environment and setup objects are created anew on every build, so
            // separately built components do not share them.
            return new ComponentImpl(new CoroutineDispatchers(),
                    new SdkEnvironment(),
                    new SetupModule(),
                    application,
                    callback);
        }

        @Override
        public Builder setCallback(CustomerSheet.b_2 callback) {
            this.callback = (CustomerSheet.b_2) Preconditions.checkNotNull(callback);
            return this;
        }

        @Override
        public Builder setApplication(Application application) {
            this.application = (Application) Preconditions.checkNotNull(application);
            return this;
        }
    }

    private static final class ComponentImpl implements SelmeNixViewComponent {
        private final ComponentImpl self;

        /**
         * Kept alongside applicationProvider because createUrlProvider and createAnalyticsFactory
         * take the Application itself, not a provider.
         */
        private final Application application;

        private InstanceProvider applicationProvider;

        private InstanceProvider selmeNixProvider;

        private InstanceProvider dataProvider;

        private InstanceProvider repositoryProvider;

        private InstanceProvider clientProvider;

        private InstanceProvider httpProvider;

        private InstanceProvider loggerProvider;

        private InstanceProvider requestProvider;

        private InstanceProvider analyticsProvider;

        private InstanceProvider executorProvider;

        private InstanceProvider presenterProvider;

        private InstanceProvider dataModuleProvider;

        private InstanceProvider adapterProvider;

        private InstanceProvider factoryProvider;

        private InstanceProvider viewModelProvider;

        private InstanceProvider sessionRepositoryProvider;

        private ComponentImpl(CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment,
                SetupModule setupModule, Application applicationParam, CustomerSheet.b_2 callback) {
            this.self = this;
            this.application = applicationParam;
            // Assigned before initialize runs. Every provider field is then set before the
            // constructor returns, which the create methods rely on.
            this.initialize(coroutineDispatchers, sdkEnvironment, setupModule, applicationParam, callback);
        }

        @Override
        public SavedSelectionStore getViewModel() {
            return createAdapterRepo();
        }

        @Override
        public ReadinessChecker getRepository() {
            // Wraps the viewModelProvider value in a new SelmeNixIdProvider whose second argument
            // is null.
            return createDataSource();
        }

        @Override
        public CustomerPaymentMethods getEventReporter() {
            return createCustomerDataRepo();
        }

        @Override
        public SelmeNixInitializer getPaymentLauncher() {
            return createRepository();
        }

        /**
         * Gets its second argument from a fresh createAdapterRepo call, so this loader never
         * shares that object with a getViewModel result.
         */
        private CustomerSessionLoader createRepository() {
            return new CustomerSessionLoader(
                    (CustomerDataStore) this.viewModelProvider.get(),
                    createAdapterRepo(),
                    (CoroutineContext) this.repositoryProvider.get()
            );
        }

        private SelmeNixIdProvider createDataSource() {
            return new SelmeNixIdProvider(
                    (CustomerDataStore) this.viewModelProvider.get(),
                    null);
        }

        /**
         * Like createAdapterRepo, it reads the view-model and session-repository providers at call
         * time. Its third argument is an analytics component built anew on each call.
         */
        private com.stripe.android.customersheet.data.b_2 createCustomerDataRepo() {
            return new com.stripe.android.customersheet.data.b_2(
                    (CustomerDataStore) this.viewModelProvider.get(),
                    (SessionRepository) this.sessionRepositoryProvider.get(),
                    createAnalyticsComponent(),
                    (CoroutineContext) this.repositoryProvider.get()
            );
        }

        /**
         * Takes four arguments: the view-model value, the session repository, a fresh Function1
         * from createUrlProvider and the coroutine context from repositoryProvider.
         */
        private com.stripe.android.customersheet.data.c_2 createAdapterRepo() {
            return new com.stripe.android.customersheet.data.c_2((CustomerDataStore) this.viewModelProvider.get(),
                    (SessionRepository) this.sessionRepositoryProvider.get(),
                    createUrlProvider(),
                    (CoroutineContext) this.repositoryProvider.get()
            );
        }

        /**
         * httpProvider must yield a Logger and repositoryProvider a CoroutineContext. Otherwise
         * these casts throw ClassCastException.
         */
        private DefaultAnalyticsRequestExecutor createAnalyticsExecutor() {
            return new DefaultAnalyticsRequestExecutor((Logger) this.httpProvider.get(),
                    (CoroutineContext) this.repositoryProvider.get());
        }

        private Function1 createUrlProvider() {
            return com.stripe.android.customersheet.data.injection.a_2.c(this.application,
                    (CoroutineContext) this.repositoryProvider.get());
        }

        private void initialize(final CoroutineDispatchers coroutineDispatchers,
                final SdkEnvironment sdkEnvironment, final SetupModule setupModule,
                final Application applicationParam, final CustomerSheet.b_2 callback) {
            // The order is required. Each provider is given earlier fields as arguments, and a
            // field read before its assignment would still be null.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            this.selmeNixProvider = com.stripe.android.customersheet.injection.a_2.a(applicationProvider);
            this.dataProvider = com.stripe.android.customersheet.injection.b_2.a(selmeNixProvider);
            this.repositoryProvider = DoubleCheck.provider(IoDispatcherProvider.create(coroutineDispatchers));
            this.clientProvider = com.stripe.android.networking.e_2.a(applicationProvider, dataProvider,
                    com.stripe.android.customersheet.injection.e_2.a());
            this.httpProvider = DoubleCheck.provider(LoggerProvider.create(sdkEnvironment,
                    com.stripe.android.customersheet.injection.d_2.a()));
            this.loggerProvider = com.stripe.android.core.networking.k_2.a(httpProvider, repositoryProvider);
            this.requestProvider = d0_2.a(
                    applicationProvider,
                    dataProvider,
                    repositoryProvider,
                    com.stripe.android.customersheet.injection.e_2.a(),
                    clientProvider,
                    loggerProvider,
                    httpProvider
            );
            this.analyticsProvider = SetupModuleFactory.create(setupModule);
            this.executorProvider = ContextProviderFactory.create(applicationProvider);
            this.presenterProvider = CustomerRepositoryFactory.create(
                    requestProvider,
                    selmeNixProvider,
                    repositoryProvider,
                    analyticsProvider,
                    (ContextProviderFactory) executorProvider
            );
            // Has no counterpart in the customer-adapter graph. It is built from the application
            // and coroutine providers and feeds only viewModelProvider.
            this.dataModuleProvider = com.stripe.android.customersheet.data.injection.a_2.a(applicationProvider, repositoryProvider);
            // Receives the callback that build passed.
            this.factoryProvider = InstanceFactory.create(callback);
            // Used twice: cast to AnalyticsTrackerFactory for viewModelProvider, and passed uncast
            // to SessionRepositoryFactory.
            this.adapterProvider = AnalyticsTrackerFactory.create(loggerProvider, clientProvider);
            // Takes six inputs, including the callback provider, and is wrapped by
            // DoubleCheck.provider. Four of the create methods read it.
            this.viewModelProvider = DoubleCheck.provider(SelmeNixViewModelFactory.create(
                    presenterProvider,
                    dataModuleProvider,
                    factoryProvider,
                    (AnalyticsTrackerFactory) adapterProvider,
                    com.stripe.android.customersheet.injection.c_2.a(),
                    repositoryProvider
            ));
            // Created last because nothing in initialize reads it. Only createAdapterRepo and
            // createCustomerDataRepo call its get, and they run after the constructor has
            // finished.
            this.sessionRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory.create(
                    requestProvider,
                    selmeNixProvider,
                    httpProvider,
                    adapterProvider,
                    repositoryProvider,
                    com.stripe.android.customersheet.injection.e_2.a()
            ));

        }

        /**
         * Passes the provider itself, not its current value, to the injection.b_2 call.
         */
        private Function0 createErrorReporter() {
            return com.stripe.android.customersheet.injection.b_2.c(this.selmeNixProvider);
        }

        /**
         * Builds a new request factory on each call, from the raw Application,
         * createErrorReporter's Function0 and a value from injection.e_2.c.
         */
        private PaymentAnalyticsRequestFactory createAnalyticsFactory() {
            return new PaymentAnalyticsRequestFactory(
                    application,
                    createErrorReporter(),
                    com.stripe.android.customersheet.injection.e_2.c()
            );
        }

        /**
         * Each call builds a new executor and a new request factory, so every getEventReporter
         * result gets its own pair.
         */
        private com.stripe.android.payments.core.analytics.f_2 createAnalyticsComponent() {
            return new com.stripe.android.payments.core.analytics.f_2(
                    createAnalyticsExecutor(),
                    createAnalyticsFactory()
            );
        }
    }
}

/*
 * Hand-built dependency graph that turns an Application and a CustomerAdapter into the four
 * SelmeNixComponent services. The Builder collects both inputs and passes them to ComponentImpl
 * together with new dispatcher, environment and setup objects. ComponentImpl's initialize chains
 * providers, each one taking earlier ones as inputs, and ends in viewModelProvider. All four
 * getters return whatever viewModelProvider yields, cast to four different interfaces, so that one
 * object must implement all of them.
 */
package selmenix.injection;

import android.app.Application;

import analytics3.AnalyticsTrackerFactory;

import app.selmenix.CustomerDataFactory;
import app.selmenix.CustomerPaymentMethods;
import app.selmenix.SelmeNixInitializer;
import app.selmenix.ReadinessChecker;
import app.selmenix.SavedSelectionStore;

import com.stripe.android.customersheet.CustomerAdapter;
import com.stripe.android.networking.d0_2;

import resourceids.DoubleCheck;
import resourceids.InstanceFactory;
import resourceids.InstanceProvider;
import resourceids.Preconditions;

import repository.CustomerRepositoryFactory;

import sdkprovider.CoroutineDispatchers;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

import setup.ContextProviderFactory;
import setup.SetupModule;
import setup.SetupModuleFactory;

/**
 * Wires the SelmeNixComponent providers by hand. Instances are obtained through builder().
 */
public abstract class DaggerCustomerAdapterComponent {
    public static SelmeNixComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the inputs until build. Both setters pass their argument through
     * Preconditions.checkNotNull before storing it, and return this for chaining.
     */
    private static final class Builder implements SelmeNixComponent.Builder {
        private CustomerAdapter customerAdapter;

        private Application application;

        @Override
        public SelmeNixComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(customerAdapter, CustomerAdapter.class);
            // The dispatcher, environment and setup objects are created anew on every build, so
            // separately built components do not share them.
            return new ComponentImpl(new CoroutineDispatchers(),
                    new SdkEnvironment(),
                    new SetupModule(),
                    application,
                    customerAdapter);
        }

        @Override
        public Builder setCustomerAdapter(CustomerAdapter customerAdapter) {
            this.customerAdapter = (CustomerAdapter) Preconditions.checkNotNull(customerAdapter);
            return this;
        }

        @Override
        public Builder setApplication(Application application) {
            this.application = (Application) Preconditions.checkNotNull(application);
            return this;
        }
    }

    private static final class ComponentImpl implements SelmeNixComponent {
        private final ComponentImpl self;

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

        private InstanceProvider adapterProvider;

        private InstanceProvider factoryProvider;

        private InstanceProvider viewModelProvider;

        private ComponentImpl(CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment,
                SetupModule setupModule, Application application, CustomerAdapter customerAdapterParam) {
            // initialize runs inside the constructor, so every provider field is set before any
            // getter can be called.
            this.self = this;
            this.initialize(coroutineDispatchers, sdkEnvironment, setupModule, application, customerAdapterParam);
        }

        @Override
        public SavedSelectionStore getViewModel() {
            // All four getters read this same provider. Each cast throws ClassCastException if the
            // object lacks that interface.
            return (SavedSelectionStore) this.viewModelProvider.get();
        }

        @Override
        public ReadinessChecker getRepository() {
            return (ReadinessChecker) this.viewModelProvider.get();
        }

        @Override
        public CustomerPaymentMethods getEventReporter() {
            return (CustomerPaymentMethods) this.viewModelProvider.get();
        }

        @Override
        public SelmeNixInitializer getPaymentLauncher() {
            return (SelmeNixInitializer) this.viewModelProvider.get();
        }

        private void initialize(final CoroutineDispatchers coroutineDispatchers, final SdkEnvironment sdkEnvironment,
                final SetupModule setupModule, final Application applicationParam, final CustomerAdapter customerAdapterParam) {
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
            this.requestProvider = d0_2.a(applicationProvider, dataProvider, repositoryProvider,
                    com.stripe.android.customersheet.injection.e_2.a(), clientProvider, loggerProvider, httpProvider);
            this.analyticsProvider = SetupModuleFactory.create(setupModule);
            this.executorProvider = ContextProviderFactory.create(applicationProvider);
            // executorProvider is cast to ContextProviderFactory here, so
            // ContextProviderFactory.create must return that type.
            this.presenterProvider = CustomerRepositoryFactory.create(requestProvider, selmeNixProvider, repositoryProvider, analyticsProvider,
                    (ContextProviderFactory) executorProvider);
            // The caller's CustomerAdapter enters the graph here as an instance provider, and it
            // feeds only viewModelProvider.
            this.factoryProvider = InstanceFactory.create(customerAdapterParam);
            this.adapterProvider = AnalyticsTrackerFactory.create(loggerProvider, clientProvider);
            // This is the only provider the getters read, and it is wrapped by
            // DoubleCheck.provider. adapterProvider must be an AnalyticsTrackerFactory for the
            // cast to succeed.
            this.viewModelProvider = DoubleCheck.provider(CustomerDataFactory.create(presenterProvider, factoryProvider,
                    (AnalyticsTrackerFactory) adapterProvider, repositoryProvider));
        }
    }
}

/*
 * Builds the dependency graph behind PaymentLauncherViewModel in two stages. builder() returns a
 * Builder that collects six required inputs and, in build, creates a
 * PaymentLauncherRegistryComponent whose constructor wires its providers once in initialize2.
 * getPaymentLauncherRegistry then hands out a ViewModelBuilder tied to that registry; once
 * enableLogging and savedStateHandle are set, its build yields a
 * PaymentLauncherViewModelComponent. Each getViewModel call creates a new view model. It reads
 * shared providers from the registry through the static accessors and creates the repository and
 * analytics objects again on every call.
 */
package app.payments;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.i_2;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.d0_2;
import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import payments.authentication.factories.AuthenticatorFactory;

import app.payment.PaymentApiFactory;
import app.payment.PaymentAuthRepositoryFactory;

import sdkprovider.CoroutineDispatchers;
import sdkprovider.DefaultDispatcherProvider;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

import resourceids.DoubleCheck;
import resourceids.InstanceFactory;
import resourceids.InstanceProvider;
import resourceids.Preconditions;
import resourceids.Provider2;

public abstract class PaymentLauncherComponent {
    public static PaymentType.GlobalItem builder() {
        return new Builder();
    }

    /**
     * The fields are boxed, so each stays null until its setter runs, and build checks exactly
     * that. The two Boolean setters box a primitive, so their checkNotNull can never see null;
     * only context, productUsage and the two Function0 arguments can be rejected as null.
     */
    private static final class Builder implements PaymentType.GlobalItem {
        private Context context;
        private Boolean enableLogging;
        private Function0 publishableKeyProvider;
        private Function0 paymentConfigProvider;
        private Set productUsage;
        private Boolean isInstantDebits;

        private Builder() {
        }

        @Override
        public Builder context(Context contextParam) {
            this.context = (Context) Preconditions.checkNotNull(contextParam);
            return this;
        }

        @Override
        public Builder productUsage(Set set) {
            this.productUsage = (Set) Preconditions.checkNotNull(set);
            return this;
        }

        @Override
        public Builder publishableKeyProvider(Function0 p0) {
            this.publishableKeyProvider = (Function0) Preconditions.checkNotNull(p0);
            return this;
        }

        @Override
        public Builder enableLogging(boolean value) {
            this.enableLogging = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(value));
            return this;
        }

        @Override
        public Builder paymentConfigProvider(Function0 p0) {
            this.paymentConfigProvider = (Function0) Preconditions.checkNotNull(p0);
            return this;
        }

        @Override
        public Builder isInstantDebits(boolean p0) {
            this.isInstantDebits = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(p0));
            return this;
        }

        /**
         * Requires all six setters to have run. Each build passes a new PaymentLauncherModule,
         * CoroutineDispatchers and SdkEnvironment, so every built graph has its own module and
         * dispatcher source.
         */
        @Override
        public PaymentType build() {
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.enableLogging, Boolean.class);
            Preconditions.checkBuilderRequirement(this.publishableKeyProvider, Function0.class);
            Preconditions.checkBuilderRequirement(this.paymentConfigProvider, Function0.class);
            Preconditions.checkBuilderRequirement(this.productUsage, Set.class);
            Preconditions.checkBuilderRequirement(this.isInstantDebits, Boolean.class);
            return new PaymentLauncherRegistryComponent(new PaymentLauncherModule(), new CoroutineDispatchers(), new SdkEnvironment(), this.context, this.enableLogging, this.publishableKeyProvider, this.paymentConfigProvider, this.productUsage, this.isInstantDebits);
        }
    }

    /**
     * Holds the provider graph for one built launcher. The InstanceProvider fields are filled in
     * initialize2. The final fields keep the raw inputs, which isLiveMode and the create methods
     * read directly rather than through providers.
     */
    private static final class PaymentLauncherRegistryComponent implements PaymentType {
        private InstanceProvider authenticatorFactory;
        private InstanceProvider contextProvider;
        private InstanceProvider delegateFactory;
        private InstanceProvider delegateFactory2;
        private InstanceProvider delegateFactory3;
        private InstanceProvider delegateFactory4;
        private InstanceProvider delegateFactory5;
        private InstanceProvider enableLoggingProvider;
        private InstanceProvider factoryProvider;
        private InstanceProvider factoryProvider2;
        private InstanceProvider isInstantDebitsProvider;
        private InstanceProvider loggerProvider;
        private InstanceProvider wrapProvider;
        private InstanceProvider wrapProvider2;
        private InstanceProvider wrapProvider3;
        private InstanceProvider wrapProvider4;
        private InstanceProvider wrapProvider5;
        private InstanceProvider wrapProvider6;
        /**
         * Points to this same instance; getPaymentLauncherRegistry hands it to each
         * ViewModelBuilder so that the view model stage reads this graph.
         */
        private final PaymentLauncherRegistryComponent registryComponent;
        private final Context context;
        private final PaymentLauncherModule paymentLauncherModule;
        private final Function0 publishableKeyProvider;
        private final Set productUsage;

        // Accessors used by the view model subcomponent.
        static InstanceProvider paymentApiProviderOf(PaymentLauncherRegistryComponent component) {
            // delegateFactory4 is the PaymentApiFactory binding set in initialize2.
            return component.delegateFactory4;
        }

        /**
         * Exposes wrapProvider4, the ReturnUrlFactory binding.
         */
        static InstanceProvider returnUrlProviderOf(PaymentLauncherRegistryComponent component) {
            return component.wrapProvider4;
        }

        /**
         * Exposes the AuthenticatorProviderFactory binding.
         */
        static InstanceProvider authenticatorProviderOf(PaymentLauncherRegistryComponent component) {
            return component.authenticatorFactory;
        }

        /**
         * Exposes delegateFactory3, the map built by ProvideMapFactory from the module.
         */
        static InstanceProvider mapProviderOf(PaymentLauncherRegistryComponent component) {
            return component.delegateFactory3;
        }

        /**
         * Exposes the default dispatcher binding, not the IO one held in delegateFactory.
         */
        static InstanceProvider defaultDispatcherProviderOf(PaymentLauncherRegistryComponent component) {
            return component.delegateFactory2;
        }

        /**
         * wrapProvider only wraps the publishableKeyProvider function given to the Builder.
         */
        static InstanceProvider publishableKeyInstanceProviderOf(PaymentLauncherRegistryComponent component) {
            return component.wrapProvider;
        }

        /**
         * Exposes the PaymentAuthRepositoryFactory binding.
         */
        static InstanceProvider paymentAuthRepositoryProviderOf(PaymentLauncherRegistryComponent component) {
            return component.delegateFactory5;
        }

        /**
         * wrapProvider5 only wraps the paymentConfigProvider function given to the Builder.
         */
        static InstanceProvider paymentConfigInstanceProviderOf(PaymentLauncherRegistryComponent component) {
            return component.wrapProvider5;
        }

        /**
         * Unlike the provider accessors above, this accessor and the three after it compute a new
         * value on every call.
         */
        static DefaultAnalyticsRequestExecutor analyticsRequestExecutorOf(PaymentLauncherRegistryComponent instance) {
            return instance.createAnalyticsRequestExecutor();
        }

        static boolean isLiveModeOf(PaymentLauncherRegistryComponent instance) {
            return instance.isLiveMode();
        }

        static PaymentAnalyticsRequestFactory analyticsRequestFactoryOf(PaymentLauncherRegistryComponent instance) {
            return instance.createPaymentAnalyticsRequestFactory();
        }

        static StripeApiRepository stripeApiRepositoryOf(PaymentLauncherRegistryComponent instance) {
            return instance.createStripeApiRepository();
        }

        /**
         * Builds a new executor on each call from the logger and the IO coroutine context in
         * delegateFactory. Both providers are set in initialize2, so this works only after
         * construction has finished.
         */
        private DefaultAnalyticsRequestExecutor createAnalyticsRequestExecutor() {
            return new DefaultAnalyticsRequestExecutor((Logger) this.loggerProvider.get(), (CoroutineContext) this.delegateFactory.get());
        }

        /**
         * Order matters: each factory receives provider objects as they stand at that moment, so a
         * provider must be assigned before any later line passes it on. For example,
         * loggerProvider needs enableLoggingProvider from the line before, and
         * authenticatorFactory needs networkingFactory, wrapProvider3 and the isInstantDebits
         * provider from the lines above it. Moving those lines below it would hand it null fields.
         */
        private void initialize2(PaymentLauncherModule paymentLauncherModule, CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment, Context context, Boolean enableLogging, Function0 publishableKeyProvider, Function0 paymentConfigProvider, Set productUsage, Boolean isInstantDebits) {
            // The IO context. It is used by the executor, the repository, d0_2, k_2,
            // PaymentApiFactory and PaymentAuthRepositoryFactory, while delegateFactory2 below
            // supplies the default dispatcher that goes to the view model and the authenticator.
            this.delegateFactory = DoubleCheck.provider(IoDispatcherProvider.create(coroutineDispatchers));
            this.enableLoggingProvider = InstanceFactory.create(enableLogging);
            this.loggerProvider = DoubleCheck.provider(LoggerProvider.create(sdkEnvironment, this.enableLoggingProvider));
            this.contextProvider = InstanceFactory.create(context);
            this.delegateFactory2 = DoubleCheck.provider(DefaultDispatcherProvider.create(coroutineDispatchers));
            this.delegateFactory3 = DoubleCheck.provider(ProvideMapFactory.create(paymentLauncherModule));
            this.wrapProvider = InstanceFactory.create(publishableKeyProvider);
            this.factoryProvider2 = InstanceFactory.create(productUsage);
            // The same provider is stored as wrapProvider2 and passed both to the authenticator
            // binding and, through wrapProvider2, to d0_2.
            InstanceProvider networkingFactory = com.stripe.android.networking.e_2.a(this.contextProvider, this.wrapProvider, (Provider2) this.factoryProvider2);
            this.wrapProvider2 = networkingFactory;
            this.wrapProvider3 = RequestOptionsFactory.create(paymentLauncherModule, this.contextProvider);
            // isInstantDebits feeds only the authenticator binding.
            InstanceProvider create = InstanceFactory.create(isInstantDebits);
            this.isInstantDebitsProvider = create;
            this.authenticatorFactory = DoubleCheck.provider(AuthenticatorProviderFactory.create(paymentLauncherModule, this.contextProvider, this.enableLoggingProvider, this.delegateFactory, this.delegateFactory2, this.delegateFactory3, networkingFactory, this.wrapProvider, this.factoryProvider2, this.wrapProvider3, (Provider2) create));
            this.wrapProvider4 = DoubleCheck.provider(ReturnUrlFactory.create(paymentLauncherModule, this.contextProvider));
            this.wrapProvider5 = InstanceFactory.create(paymentConfigProvider);
            // Cast to k_2 when passed to d0_2 below, so a different return type here would fail
            // with ClassCastException.
            InstanceProvider executorFactory = com.stripe.android.core.networking.k_2.a(this.loggerProvider, this.delegateFactory);
            this.wrapProvider6 = executorFactory;
            this.factoryProvider = d0_2.a(this.contextProvider, this.wrapProvider, this.delegateFactory, this.factoryProvider2, this.wrapProvider2, (com.stripe.android.core.networking.k_2) executorFactory, this.loggerProvider);
            // PaymentApiFactory and PaymentAuthRepositoryFactory share the d0_2 binding held in
            // factoryProvider, plus the same context, key, logger and IO context.
            this.delegateFactory4 = DoubleCheck.provider(PaymentApiFactory.create(this.contextProvider, this.wrapProvider, (d0_2) this.factoryProvider, this.loggerProvider, this.delegateFactory));
            this.delegateFactory5 = DoubleCheck.provider(PaymentAuthRepositoryFactory.create(this.contextProvider, this.wrapProvider, this.factoryProvider, this.loggerProvider, this.delegateFactory));
        }

        /**
         * Asks the module again on every call using the stored context; the result is not cached.
         */
        private boolean isLiveMode() {
            return this.paymentLauncherModule.isLiveMode(this.context);
        }

        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.context, this.publishableKeyProvider, this.productUsage);
        }

        /**
         * Creates a new repository on each call, with its own analytics request factory and
         * executor. The factory and executor that getViewModel obtains separately are therefore
         * different instances from the ones inside the repository.
         */
        private StripeApiRepository createStripeApiRepository() {
            return new StripeApiRepository(this.context, this.publishableKeyProvider, (CoroutineContext) this.delegateFactory.get(), this.productUsage, createPaymentAnalyticsRequestFactory(), createAnalyticsRequestExecutor(), (Logger) this.loggerProvider.get());
        }

        /**
         * Returns a new ViewModelBuilder on each call; several view model components can be built
         * on one registry and share its providers.
         */
        @Override
        public PurchaseType.Error getPaymentLauncherRegistry() {
            return new ViewModelBuilder(this.registryComponent);
        }

        /**
         * The raw inputs kept in final fields serve the create methods. enableLogging,
         * paymentConfigProvider and isInstantDebits are reachable only through the providers that
         * initialize2 sets up.
         */
        private PaymentLauncherRegistryComponent(PaymentLauncherModule paymentLauncherModule, CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment, Context context, Boolean enableLogging, Function0 publishableKeyProvider, Function0 paymentConfigProvider, Set productUsage, Boolean isInstantDebits) {
            this.registryComponent = this;
            this.context = context;
            this.publishableKeyProvider = publishableKeyProvider;
            this.productUsage = productUsage;
            this.paymentLauncherModule = paymentLauncherModule;
            initialize2(paymentLauncherModule, coroutineDispatchers, sdkEnvironment, context, enableLogging, publishableKeyProvider, paymentConfigProvider, productUsage, isInstantDebits);
        }
    }

    /**
     * One view model scope over a registry. It holds the enableLogging flag and the
     * SavedStateHandle given to ViewModelBuilder, plus a provider built from the registry's
     * publishable key and payment config providers.
     */
    private static final class PaymentLauncherViewModelComponent implements PurchaseType {
        private InstanceProvider delegateFactory;
        private final Boolean enableLogging;
        private final PaymentLauncherRegistryComponent registryComponent;
        private final PaymentLauncherViewModelComponent viewModelComponent;
        private final SavedStateHandle savedStateHandle;

        private void initialize1(Boolean enableLogging, SavedStateHandle savedStateHandle) {
            // Combines the registry's publishable key and payment config providers through i_2.
            // The result is stored unresolved and passed as a provider to every view model this
            // component creates.
            this.delegateFactory = i_2.a(PaymentLauncherRegistryComponent.publishableKeyInstanceProviderOf(this.registryComponent), PaymentLauncherRegistryComponent.paymentConfigInstanceProviderOf(this.registryComponent));
        }

        /**
         * Builds a new PaymentLauncherViewModel on each call. The logging flag is this component's
         * own, set on ViewModelBuilder, and can differ from the registry flag that drives the
         * logger and the authenticator. The PaymentApi and PaymentAuthRepository bindings are
         * passed wrapped by DoubleCheck.lazy rather than resolved here. The repository, analytics
         * executor, analytics request factory and live-mode flag are all computed during this
         * call.
         */
        @Override
        public PaymentLauncherViewModel getViewModel() {
            return new PaymentLauncherViewModel(this.enableLogging, PaymentLauncherRegistryComponent.stripeApiRepositoryOf(this.registryComponent), (AuthenticatorFactory) PaymentLauncherRegistryComponent.authenticatorProviderOf(this.registryComponent).get(), (DefaultReturnUrl) PaymentLauncherRegistryComponent.returnUrlProviderOf(this.registryComponent).get(), this.delegateFactory, (Map) PaymentLauncherRegistryComponent.mapProviderOf(this.registryComponent).get(), DoubleCheck.lazy(PaymentLauncherRegistryComponent.paymentApiProviderOf(this.registryComponent)), DoubleCheck.lazy(PaymentLauncherRegistryComponent.paymentAuthRepositoryProviderOf(this.registryComponent)), PaymentLauncherRegistryComponent.analyticsRequestExecutorOf(this.registryComponent), PaymentLauncherRegistryComponent.analyticsRequestFactoryOf(this.registryComponent), (CoroutineContext) PaymentLauncherRegistryComponent.defaultDispatcherProviderOf(this.registryComponent).get(), this.savedStateHandle, PaymentLauncherRegistryComponent.isLiveModeOf(this.registryComponent));
        }

        private PaymentLauncherViewModelComponent(PaymentLauncherRegistryComponent registryComponent, Boolean enableLogging, SavedStateHandle savedStateHandle) {
            this.viewModelComponent = this;
            this.registryComponent = registryComponent;
            this.enableLogging = enableLogging;
            this.savedStateHandle = savedStateHandle;
            initialize1(enableLogging, savedStateHandle);
        }
    }

    /**
     * Second-stage builder bound to one registry. Both enableLogging and savedStateHandle must be
     * set before build, and the flag is boxed so that an unset one stays null.
     */
    private static final class ViewModelBuilder implements PurchaseType.Error {
        private Boolean enableLogging;
        private final PaymentLauncherRegistryComponent registryComponent;
        private SavedStateHandle savedStateHandle;

        /**
         * Each build creates a new component from the builder's current values on the same
         * registry.
         */
        @Override
        public PurchaseType build() {
            Preconditions.checkBuilderRequirement(this.enableLogging, Boolean.class);
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            return new PaymentLauncherViewModelComponent(this.registryComponent, this.enableLogging, this.savedStateHandle);
        }

        @Override
        public ViewModelBuilder enableLogging(boolean value) {
            this.enableLogging = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(value));
            return this;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        private ViewModelBuilder(PaymentLauncherRegistryComponent registryComponent) {
            this.registryComponent = registryComponent;
        }
    }
}

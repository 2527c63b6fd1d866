/*
 * Builds the graph that yields a DefaultPaymentNextActionHandlerRegistry, which maps StripeIntent
 * next-action types to handler bindings. builder() returns a Builder that takes ten required
 * inputs and, in build, creates a PaymentNextActionRegistryComponent. Its constructor first runs
 * initialize, which builds every binding around a DelegateFactory placeholder standing for the
 * registry. It then runs initialize2, which points that placeholder at the real registry binding.
 * The split is needed because the handlers take the registry through registryBindingProvider while
 * the registry takes the handlers, so the cycle closes only once both sides exist.
 */
package app.payments;

import android.content.Context;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.DefaultPaymentNextActionHandlerRegistry;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import payments.authentication.factories.AuthenticationFactory;
import payments.authentication.factories.ControllerFactory;
import payments.authentication.factories.HandlerHolderFactory;
import payments.authentication.factories.PaymentControllerFactory;
import payments.authentication.factories.UnsupportedHandlerFactory;

import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;

import resourceids.DelegateFactory;
import resourceids.DoubleCheck;
import resourceids.InstanceFactory;
import resourceids.InstanceProvider;
import resourceids.MapProviderFactory;
import resourceids.Preconditions;
import resourceids.Provider2;

public abstract class PaymentNextActionComponent {
    public static ButtonStyle.Builder builder() {
        return new Builder();
    }

    /**
     * All ten fields stay null until set. The three Boolean setters box a primitive, so their
     * checkNotNull never sees null; the other seven arguments can be rejected as null.
     */
    private static final class Builder implements ButtonStyle.Builder {
        private Context context;
        private PaymentAnalyticsRequestFactory analyticsRequestFactory;
        private Boolean enableLogging;
        private CoroutineContext workContext;
        private CoroutineContext uiContext;
        private Map options;
        private Function0 publishableKeyProvider;
        private Set productUsage;
        /**
         * Separate from enableLogging: this flag reaches only PaymentControllerFactory and
         * ControllerFactory, while enableLogging also drives the logger and the binding that
         * Use3DS2 is routed to.
         */
        private Boolean enableLogger;
        private Boolean isInstantDebits;

        private Builder() {
        }

        @Override
        public Builder analyticsRequestFactory(PaymentAnalyticsRequestFactory p0) {
            this.analyticsRequestFactory = (PaymentAnalyticsRequestFactory) Preconditions.checkNotNull(p0);
            return this;
        }

        @Override
        public Builder context(Context context) {
            this.context = (Context) Preconditions.checkNotNull(context);
            return this;
        }

        /**
         * Requires every setter to have run. Each build creates a new NextActionHandlerModule and
         * SdkEnvironment for its registry.
         */
        @Override
        public ButtonStyle build() {
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.analyticsRequestFactory, PaymentAnalyticsRequestFactory.class);
            Preconditions.checkBuilderRequirement(this.enableLogging, Boolean.class);
            Preconditions.checkBuilderRequirement(this.workContext, CoroutineContext.class);
            Preconditions.checkBuilderRequirement(this.uiContext, CoroutineContext.class);
            Preconditions.checkBuilderRequirement(this.options, Map.class);
            Preconditions.checkBuilderRequirement(this.publishableKeyProvider, Function0.class);
            Preconditions.checkBuilderRequirement(this.productUsage, Set.class);
            Preconditions.checkBuilderRequirement(this.enableLogger, Boolean.class);
            Preconditions.checkBuilderRequirement(this.isInstantDebits, Boolean.class);
            return new PaymentNextActionRegistryComponent(new NextActionHandlerModule(), new SdkEnvironment(), this.context, this.analyticsRequestFactory, this.enableLogging, this.workContext, this.uiContext, this.options, this.publishableKeyProvider, this.productUsage, this.enableLogger, this.isInstantDebits);
        }

        @Override
        public Builder enableLogging(boolean value) {
            this.enableLogging = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(value));
            return this;
        }

        @Override
        public Builder isInstantDebits(boolean p0) {
            this.isInstantDebits = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(p0));
            return this;
        }

        @Override
        public Builder enableLogger(boolean value) {
            this.enableLogger = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(value));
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
        public Builder options(Map map) {
            this.options = (Map) Preconditions.checkNotNull(map);
            return this;
        }

        @Override
        public Builder uiContext(CoroutineContext p0) {
            this.uiContext = (CoroutineContext) Preconditions.checkNotNull(p0);
            return this;
        }

        @Override
        public Builder workContext(CoroutineContext p0) {
            this.workContext = (CoroutineContext) Preconditions.checkNotNull(p0);
            return this;
        }
    }

    /**
     * Every provider field is filled during construction. After that, delegateFactory, the
     * placeholder, is the only field read, by getNextActionRegistry.
     */
    private static final class PaymentNextActionRegistryComponent implements ButtonStyle {
        private InstanceProvider authenticationFactory;
        private InstanceProvider authenticatorProvider;
        private InstanceProvider constructorProvider;
        private InstanceProvider contextFactoryProvider;
        private InstanceProvider contextProvider;
        private InstanceProvider factoryProvider;
        private InstanceProvider factoryProvider2;
        private InstanceProvider loggerProvider;
        private InstanceProvider enableLoggingProvider;
        private InstanceProvider enableLoggerProvider;
        private InstanceProvider uiContextProvider;
        private InstanceProvider isInstantDebitsProvider;
        private InstanceProvider workContextProvider;
        private InstanceProvider registryBindingProvider;
        private InstanceProvider delegateFactory;
        private InstanceProvider delegateFactory2;
        private InstanceProvider delegateFactory3;
        private InstanceProvider delegateFactory4;
        private InstanceProvider delegateFactory5;
        private InstanceProvider delegateFactory6;
        private InstanceProvider delegateFactory7;
        private InstanceProvider delegateFactory8;
        private final PaymentNextActionRegistryComponent registryComponent;
        private InstanceProvider wrapProvider;
        private InstanceProvider wrapProvider2;
        private InstanceProvider wrapProvider3;

        private PaymentNextActionRegistryComponent(NextActionHandlerModule nextActionHandlerModule, SdkEnvironment sdkEnvironment, Context context, PaymentAnalyticsRequestFactory analyticsRequestFactory, Boolean enableLogging, CoroutineContext workContext, CoroutineContext uiContext, Map options, Function0 publishableKeyProvider, Set productUsage, Boolean enableLogger, Boolean isInstantDebits) {
            this.registryComponent = this;
            // initialize must run first, because initialize2 reads delegateFactory,
            // delegateFactory2, delegateFactory5, wrapProvider3, isInstantDebitsProvider and
            // contextProvider, all of which are assigned there.
            initialize(nextActionHandlerModule, sdkEnvironment, context, analyticsRequestFactory, enableLogging, workContext, uiContext, options, publishableKeyProvider, productUsage, enableLogger, isInstantDebits);
            initialize2(nextActionHandlerModule, sdkEnvironment, context, analyticsRequestFactory, enableLogging, workContext, uiContext, options, publishableKeyProvider, productUsage, enableLogger, isInstantDebits);
        }

        /**
         * Builds the bindings in dependency order. Each factory receives provider objects as they
         * stand, so a field must be assigned before any later line passes it on.
         */
        private void initialize(NextActionHandlerModule nextActionHandlerModule, SdkEnvironment sdkEnvironment, Context context, PaymentAnalyticsRequestFactory analyticsRequestFactory, Boolean enableLogging, CoroutineContext workContext, CoroutineContext uiContext, Map options, Function0 publishableKeyProvider, Set productUsage, Boolean enableLogger, Boolean isInstantDebits) {
            // The registry is bound through a delegate; its target is set in initialize2.
            DelegateFactory delegateFactory = new DelegateFactory();
            // Stored before the next line, since registryBindingProvider and delegateFactory3 both
            // receive this placeholder and every handler built on them reaches the registry
            // through it.
            this.delegateFactory = delegateFactory;
            // Wraps the placeholder through c_2. NextActionHandlerFactory,
            // PaymentControllerFactory and UnsupportedHandlerFactory all share this binding.
            this.registryBindingProvider = DoubleCheck.provider(com.stripe.android.payments.core.injection.c_2.a(delegateFactory));
            this.delegateFactory2 = DoubleCheck.provider(payments.authentication.factories.NextActionHandlerFactory.create(this.registryBindingProvider));
            InstanceProvider create = InstanceFactory.create(context);
            this.contextProvider = create;
            // contextFactoryProvider, built from the context through a_2, feeds delegateFactory3
            // and ControllerFactory.
            InstanceProvider provider = DoubleCheck.provider(com.stripe.android.payments.core.injection.a_2.a(create));
            this.contextFactoryProvider = provider;
            this.delegateFactory3 = DoubleCheck.provider(com.stripe.android.payments.core.injection.b_2.a(this.delegateFactory, provider));
            this.enableLoggingProvider = InstanceFactory.create(enableLogging);
            this.loggerProvider = DoubleCheck.provider(LoggerProvider.create(sdkEnvironment, this.enableLoggingProvider));
            InstanceProvider create2 = InstanceFactory.create(workContext);
            this.workContextProvider = create2;
            // Pairs the logger with the work context, not the UI context; the result goes to
            // PaymentControllerFactory and, as delegateFactory4, to ControllerFactory.
            InstanceProvider provider2 = com.stripe.android.core.networking.k_2.a(this.loggerProvider, (Provider2) create2);
            this.delegateFactory4 = provider2;
            InstanceProvider create3 = InstanceFactory.create(analyticsRequestFactory);
            this.factoryProvider = create3;
            // The UI context reaches only the two controller bindings.
            this.uiContextProvider = InstanceFactory.create(uiContext);
            InstanceProvider create4 = InstanceFactory.create(publishableKeyProvider);
            this.wrapProvider = create4;
            InstanceProvider create5 = InstanceFactory.create(enableLogger);
            this.enableLoggerProvider = create5;
            // delegateFactory5 is not placed in the handler map; it reaches the registry directly
            // in initialize2.
            this.delegateFactory5 = DoubleCheck.provider(PaymentControllerFactory.create(this.delegateFactory3, this.registryBindingProvider, provider2, create3, this.enableLoggingProvider, this.uiContextProvider, create4, (Provider2) create5));
            InstanceProvider provider3 = DoubleCheck.provider(UnsupportedHandlerFactory.create(this.registryBindingProvider));
            this.delegateFactory6 = provider3;
            // WeChatPayRedirect is the only map entry built through the module, on top of the
            // UnsupportedHandlerFactory binding.
            this.wrapProvider2 = ViewState.create(nextActionHandlerModule, provider3);
            // options feed only ControllerFactory.
            InstanceProvider create6 = InstanceFactory.create(options);
            this.constructorProvider = create6;
            InstanceProvider provider4 = DoubleCheck.provider(ControllerFactory.create(this.delegateFactory3, this.delegateFactory4, this.factoryProvider, this.enableLoggingProvider, this.uiContextProvider, (Provider2) create6, this.wrapProvider, this.enableLoggerProvider, this.contextFactoryProvider, HandlerHolderFactory.instance()));
            this.authenticatorProvider = provider4;
            // Wraps the ControllerFactory binding together with the NextActionHandlerFactory
            // binding and the context.
            this.authenticationFactory = DoubleCheck.provider(AuthenticationFactory.create(provider4, this.delegateFactory2, this.contextProvider));
            this.delegateFactory7 = DoubleCheck.provider(com.stripe.android.payments.core.injection.d_2.a());
            InstanceProvider create7 = InstanceFactory.create(productUsage);
            this.factoryProvider2 = create7;
            // This binding is what the map below routes Use3DS2 to. The map also sends five types
            // to authenticatorProvider (Use3DS1, RedirectToUrl, AlipayRedirect, CashAppRedirect,
            // SwishRedirect) and four to authenticationFactory (Multibanco, Oxxo, Konbini,
            // Boleto). WeChatPayRedirect makes eleven entries in all, matching the 11 passed to
            // its builder, so adding a type means changing both.
            this.delegateFactory8 = DoubleCheck.provider(com.stripe.android.payments.core.authentication.threeds2.e_2.a(this.delegateFactory7, this.enableLoggingProvider, this.wrapProvider, (Provider2) create7));
            // Routes each next-action type to the handler that processes it.
            this.wrapProvider3 = MapProviderFactory.builder(11).put(StripeIntent.NextActionData.WeChatPayRedirect.class, this.wrapProvider2).put(StripeIntent.NextActionData.SdkData.Use3DS1.class, this.authenticatorProvider).put(StripeIntent.NextActionData.RedirectToUrl.class, this.authenticatorProvider).put(StripeIntent.NextActionData.AlipayRedirect.class, this.authenticatorProvider).put(StripeIntent.NextActionData.DisplayMultibancoDetails.class, this.authenticationFactory).put(StripeIntent.NextActionData.DisplayOxxoDetails.class, this.authenticationFactory).put(StripeIntent.NextActionData.DisplayKonbiniDetails.class, this.authenticationFactory).put(StripeIntent.NextActionData.DisplayBoletoDetails.class, this.authenticationFactory).put(StripeIntent.NextActionData.CashAppRedirect.class, this.authenticatorProvider).put(StripeIntent.NextActionData.SwishRedirect.class, this.authenticatorProvider).put(StripeIntent.NextActionData.SdkData.Use3DS2.class, this.delegateFactory8).build();
            // Nothing in initialize reads this provider; initialize2 passes it to RegistryFactory.
            this.isInstantDebitsProvider = InstanceFactory.create(isInstantDebits);
        }

        /**
         * Closes the cycle. RegistryFactory receives the handler factory, the payment controller,
         * the handler map, isInstantDebits and the context, and its DoubleCheck-wrapped result
         * becomes the placeholder's target.
         */
        private void initialize2(NextActionHandlerModule nextActionHandlerModule, SdkEnvironment sdkEnvironment, Context context, PaymentAnalyticsRequestFactory analyticsRequestFactory, Boolean enableLogging, CoroutineContext workContext, CoroutineContext uiContext, Map options, Function0 publishableKeyProvider, Set productUsage, Boolean enableLogger, Boolean isInstantDebits) {
            DelegateFactory.setDelegate(this.delegateFactory, DoubleCheck.provider(payments.authentication.factories.RegistryFactory.create(this.delegateFactory2, this.delegateFactory5, this.wrapProvider3, this.isInstantDebitsProvider, this.contextProvider)));
        }

        @Override
        public DefaultPaymentNextActionHandlerRegistry getNextActionRegistry() {
            return (DefaultPaymentNextActionHandlerRegistry) this.delegateFactory.get();
        }
    }
}

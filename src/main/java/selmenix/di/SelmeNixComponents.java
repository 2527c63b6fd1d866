/*
 * Implements SelmeNixComponent by wiring a graph of Binding objects that ends in a
 * CustomerSheetViewModel. The Builder gathers five inputs, and build checks the four required ones
 * before creating ComponentImpl. Its constructor wires the graph in two passes, initialize and
 * then initializeViewModel, and viewModel() calls get on the last binding. Each binding is created
 * once per component in dependency order, so every field is assigned before a later line reads it.
 */
package selmenix.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.injection.m_2;
import com.stripe.android.customersheet.injection.o;
import com.stripe.android.customersheet.injection.p_2;
import com.stripe.android.customersheet.injection.q_2;
import com.stripe.android.customersheet.injection.r_2;
import com.stripe.android.customersheet.injection.s_2;
import com.stripe.android.customersheet.k0_2;
import com.stripe.android.customersheet.n_2;
import com.stripe.android.customersheet.p0_2;
import com.stripe.android.networking.d0_2;
import com.stripe.android.networking.e_2;
import com.stripe.android.payments.paymentlauncher.g_2;

import inject.Binding;
import inject.CachedBinding;
import inject.Checks;
import inject.Instances;
import inject.SetBindings;
import inject.ValueBinding;

import session.CustomerSessionFactory;

import sheet.SheetAnalyticsFactory;
import sheet.SheetModule;

public abstract class SelmeNixComponents {

    /**
     * Returns a new builder on each call, so inputs set on one builder never carry over to
     * another.
     */
    public static SelmeNixComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Fields stay null until their setters run; build reads them directly, so calling build twice
     * yields two components over the same inputs.
     */
    private static final class Builder implements SelmeNixComponent.Builder {

        private Application application;
        private CustomerSheet.Configuration configuration;
        private Integer initialIndex;
        private n_2.c_2 args;
        private SavedStateHandle savedStateHandle;

        @Override
        public Builder application(Application application) {
            // Passed through Checks.checkNotNull before storing, like configuration, args and
            // savedStateHandle; initialIndex is the only input without that step.
            this.application = (Application) Checks.checkNotNull(application);
            return this;
        }

        @Override
        public Builder configuration(CustomerSheet.Configuration configuration) {
            this.configuration = (CustomerSheet.Configuration) Checks.checkNotNull(configuration);
            return this;
        }

        @Override
        public Builder args(n_2.c_2 args) {
            this.args = (n_2.c_2) Checks.checkNotNull(args);
            return this;
        }

        @Override
        public Builder initialIndex(Integer initialIndex) {
            // No check is made here, and build does not require this value, so null is allowed;
            // the component wraps it with Instances.ofNullable rather than Instances.of.
            this.initialIndex = initialIndex;
            return this;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = (SavedStateHandle) Checks.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public SelmeNixComponent build() {
            // Only these four inputs go through Checks.checkSet; initialIndex is not checked, so a
            // build without it still goes ahead.
            Checks.checkSet(this.application, Application.class);
            Checks.checkSet(this.configuration, CustomerSheet.Configuration.class);
            Checks.checkSet(this.args, n_2.c_2.class);
            Checks.checkSet(this.savedStateHandle, SavedStateHandle.class);

            // A new SheetModule is created for every build; inside the component, only initialize
            // uses it, to create analyticsProvider.
            return new ComponentImpl(
                new SheetModule(),
                application,
                configuration,
                initialIndex,
                args,
                savedStateHandle
            );
        }


    }

    private static final class ComponentImpl implements SelmeNixComponent {
        private final ComponentImpl self = this;
        private Binding applicationProvider;
        private Binding configurationProvider;
        private Binding stateHolderProvider;
        private Binding analyticsProvider;
        private Binding initialIndexProvider;
        private Binding savedStateProvider;
        private Binding applicationContextProvider;
        private Binding workContextProvider;
        private Binding contextProvider;
        private Binding stripeRepositoryProvider;
        private Binding customerRepositoryProvider;
        private Binding stripeHttpClientProvider;
        private Binding apiRepositoryProvider;
        private Binding customerSessionProvider;
        private Binding tokenRepositoryProvider;
        private Binding customerAdapterProvider;
        private Binding intentConfirmationFactoryProvider;
        private Binding confirmationTokenProvider;
        private Binding confirmationRepositoryProvider;
        /**
         * Holds the g_2 value returned by g_2.a, which is handed to f_2.b to make
         * paymentLauncherProvider.
         */
        private g_2 paymentLauncherFactory;
        private Binding paymentLauncherProvider;
        private Binding callbacksProvider;
        private Binding confirmationHandlerProvider;
        private Binding confirmationFactoryProvider;
        private Binding confirmationProvider;
        private Binding dependenciesProvider;
        private Binding viewModelProvider;

        private ComponentImpl(
            SheetModule module,
            Application applicationParam,
            CustomerSheet.Configuration configurationParam,
            Integer initialIndex,
            n_2.c_2 stateHolderParam,
            SavedStateHandle savedStateParam
        ) {

            // initialize must run first. initializeViewModel reads applicationProvider,
            // tokenRepositoryProvider, analyticsProvider, confirmationProvider,
            // customerAdapterProvider and other fields set there, so reversing the two calls would
            // pass null fields into p0_2.a and k0_2.a.
            initialize(module, applicationParam, configurationParam, initialIndex, stateHolderParam, savedStateParam);
            initializeViewModel(module, applicationParam, configurationParam, initialIndex, stateHolderParam, savedStateParam);
        }

        private void initialize(
            SheetModule module,
            Application applicationParam,
            CustomerSheet.Configuration configurationParam,
            Integer initialIndex,
            n_2.c_2 stateHolderParam,
            SavedStateHandle savedStateParam
        ) {
            // Instances.of turns each required input into a binding; applicationProvider then
            // feeds both the application-context and the context bindings below.
            this.applicationProvider = Instances.of(applicationParam);
            this.applicationContextProvider = com.stripe.android.customersheet.injection.i_2.a(applicationProvider);
            this.configurationProvider = Instances.of(configurationParam);
            this.stateHolderProvider = Instances.of(stateHolderParam);
            this.workContextProvider = com.stripe.android.customersheet.injection.k_2.a(o.a());
            this.contextProvider = com.stripe.android.customersheet.injection.f_2.b(applicationProvider);
            this.stripeRepositoryProvider = m_2.a(applicationContextProvider);
            // The cast to m_2 works only because stripeRepositoryProvider came from m_2.a on the
            // line above; producing it any other way would make this line throw
            // ClassCastException.
            this.customerRepositoryProvider = e_2.a(contextProvider, (m_2) stripeRepositoryProvider, com.stripe.android.customersheet.injection.l_2.a());
            this.stripeHttpClientProvider = com.stripe.android.core.networking.k_2.a(workContextProvider, com.stripe.android.customersheet.injection.g_2.a());
            // Must follow the customer-repository and HTTP-client bindings it takes. Its seven
            // arguments are positional and several share the Binding type, so swapping two still
            // compiles but wires the wrong dependency.
            this.apiRepositoryProvider = d0_2.a(contextProvider, stripeRepositoryProvider, com.stripe.android.customersheet.injection.g_2.a(), com.stripe.android.customersheet.injection.l_2.a(), customerRepositoryProvider, stripeHttpClientProvider, workContextProvider);
            this.customerSessionProvider = CustomerSessionFactory.create(stripeHttpClientProvider, customerRepositoryProvider, com.stripe.android.customersheet.injection.g_2.a());
            this.tokenRepositoryProvider = com.stripe.android.customersheet.injection.h_2.a(applicationContextProvider);
            this.customerAdapterProvider = p_2.a(customerRepositoryProvider, stripeHttpClientProvider);
            this.intentConfirmationFactoryProvider = com.stripe.android.paymentelement.confirmation.intent.h_2.a(r_2.a());
            this.confirmationTokenProvider = com.stripe.android.customersheet.injection.n_2.a(applicationContextProvider);
            this.confirmationRepositoryProvider = com.stripe.android.paymentelement.confirmation.intent.a_2.a(apiRepositoryProvider, customerAdapterProvider, intentConfirmationFactoryProvider, com.stripe.android.customersheet.injection.j_2.a(), stripeRepositoryProvider, confirmationTokenProvider);
            this.paymentLauncherFactory = g_2.a(o.a(), com.stripe.android.customersheet.injection.l_2.a());
            this.paymentLauncherProvider = com.stripe.android.payments.paymentlauncher.f_2.b(this.paymentLauncherFactory);
            // Uses ofNullable because initialIndex may be null; the cast to ValueBinding on the
            // next line depends on the type ofNullable returns.
            this.initialIndexProvider = Instances.ofNullable(initialIndex);
            this.confirmationHandlerProvider = com.stripe.android.paymentelement.confirmation.intent.i_2.a(confirmationRepositoryProvider, paymentLauncherProvider, (ValueBinding) initialIndexProvider, applicationContextProvider);
            // Puts confirmationHandlerProvider into a set binding as its single element, which
            // confirmationFactoryProvider then consumes.
            this.callbacksProvider = SetBindings.builder(1, 0).add(confirmationHandlerProvider).build();
            this.confirmationFactoryProvider = com.stripe.android.paymentelement.confirmation.injection.a_2.a(callbacksProvider);
            // Built just before its single use on the next line, where it is cast to ValueBinding
            // like initialIndexProvider.
            this.savedStateProvider = Instances.of(savedStateParam);
            this.confirmationProvider = com.stripe.android.paymentelement.confirmation.e_2.a(confirmationFactoryProvider, (ValueBinding) savedStateProvider, customerAdapterProvider, com.stripe.android.customersheet.injection.g_2.a());
            // Last binding of this pass; it is not read again in initialize, but
            // initializeViewModel reads it through the field.
            this.analyticsProvider = SheetAnalyticsFactory.create(module, contextProvider, workContextProvider, customerAdapterProvider);
        }

        private void initializeViewModel(
            SheetModule module,
            Application applicationParam,
            CustomerSheet.Configuration configurationParam,
            Integer initialIndex,
            n_2.c_2 stateHolderParam,
            SavedStateHandle savedStateParam
        ) {
            // Combines first-pass bindings with the value from
            // app.payments2.FactoryProvider.getInstance() and the results of q_2.a() and g_2.a().
            this.dependenciesProvider = p0_2.a(tokenRepositoryProvider, analyticsProvider, q_2.a(), app.payments2.FactoryProvider.getInstance(), customerAdapterProvider, com.stripe.android.customersheet.injection.g_2.a());
            // The fourteen arguments to k0_2.a are positional, so their order must match that
            // factory's parameters. The result is wrapped by CachedBinding.of and is the only
            // binding viewModel() reads.
            this.viewModelProvider = CachedBinding.of(k0_2.a(applicationProvider, s_2.a(), applicationContextProvider, configurationProvider, stateHolderProvider, workContextProvider, apiRepositoryProvider, customerSessionProvider, com.stripe.android.customersheet.injection.g_2.a(), tokenRepositoryProvider, com.stripe.android.customersheet.injection.l_2.a(), confirmationProvider, dependenciesProvider, customerAdapterProvider));
        }


        @Override
        public CustomerSheetViewModel viewModel() {
            // Each call asks viewModelProvider for a value and casts it; whether repeated calls
            // return one shared view model depends on CachedBinding.
            return (CustomerSheetViewModel) viewModelProvider.get();
        }
    }
}

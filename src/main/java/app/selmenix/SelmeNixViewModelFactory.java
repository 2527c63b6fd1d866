/*
 * Six InstanceProviders are stored by the constructor or create(). Each get() resolves them and
 * passes the values to newInstance(), which constructs a SelmeNixViewModel. Nothing is cached, so
 * every get() queries every provider again and yields a distinct view model. Fields map to
 * newInstance parameters by position, and the names don't always match the values:
 * selmeNixProvider supplies the CustomerSheet.b_2 argument, while callbackProvider supplies the
 * Function0 argument. The providers' cast types must match those parameters, or get() throws
 * ClassCastException.
 */
package app.selmenix;

import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.payments.core.analytics.ErrorReporter;

import inject.InstanceProvider;
import inject.Provider2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import session.CustomerSessionManager;

/**
 * Injection factory that builds a new SelmeNixViewModel on every get() from six providers.
 */
public final class SelmeNixViewModelFactory implements Provider2 {

    /**
     * Supplies the CustomerSessionManager, the first newInstance argument.
     */
    private final InstanceProvider paymentsProvider;
    /**
     * Supplies the Function1, the second argument.
     */
    private final InstanceProvider functionProvider;
    /**
     * Supplies the CustomerSheet.b_2 value, the third argument.
     */
    private final InstanceProvider selmeNixProvider;
    /**
     * Supplies the ErrorReporter, the fourth argument.
     */
    private final InstanceProvider errorReporterProvider;
    /**
     * Supplies the Function0, the fifth argument.
     */
    private final InstanceProvider callbackProvider;
    /**
     * Supplies the CoroutineContext, the last argument.
     */
    private final InstanceProvider contextProvider;

    /**
     * No null checks; a missing provider fails only when get() dereferences it.
     */
    public SelmeNixViewModelFactory(InstanceProvider paymentsProvider, InstanceProvider functionProvider,
                                         InstanceProvider selmeNixProvider, InstanceProvider errorReporterProvider,
                                         InstanceProvider callbackProvider, InstanceProvider contextProvider) {
        this.paymentsProvider = paymentsProvider;
        this.functionProvider = functionProvider;
        this.selmeNixProvider = selmeNixProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.callbackProvider = callbackProvider;
        this.contextProvider = contextProvider;
    }

    public static SelmeNixViewModelFactory create(InstanceProvider paymentsProvider, InstanceProvider functionProvider,
                                                       InstanceProvider selmeNixProvider, InstanceProvider errorReporterProvider,
                                                       InstanceProvider callbackProvider, InstanceProvider contextProvider) {
        return new SelmeNixViewModelFactory(paymentsProvider, functionProvider, selmeNixProvider,
                errorReporterProvider, callbackProvider, contextProvider);
    }

    /**
     * Bypasses the providers and passes its six arguments unchanged, in the same order, to the
     * SelmeNixViewModel constructor.
     */
    public static SelmeNixViewModel newInstance(CustomerSessionManager customerSessionPaymentsManager,
                                                     Function1 setAdapterCustomerEphemeralKey,
                                                     CustomerSheet.b_2 callback,
                                                     ErrorReporter errorReporter, Function0 callbackUnavailable,
                                                     CoroutineContext workContext) {
        return new SelmeNixViewModel(customerSessionPaymentsManager, setAdapterCustomerEphemeralKey,
                callback, errorReporter, callbackUnavailable, workContext);
    }

    @Override
    public SelmeNixViewModel get() {
        // Providers resolve in field order. The first three go into locals; the last three are
        // resolved inline, still left to right, so the order of any provider side effects is
        // fixed.
        CustomerSessionManager customerSessionPaymentsManager = (CustomerSessionManager) paymentsProvider.get();
        Function1 setAdapterCustomerEphemeralKey = (Function1) functionProvider.get();
        // the provider is invoked and its callback is handed on
        CustomerSheet.b_2 callback = (CustomerSheet.b_2) selmeNixProvider.get();
        // get() passes the provided callback; a caller may also call newInstance
        // directly.
        return newInstance(
                customerSessionPaymentsManager,
                setAdapterCustomerEphemeralKey,
                callback,
                (ErrorReporter) errorReporterProvider.get(),
                (Function0) callbackProvider.get(),
                (CoroutineContext) contextProvider.get()
        );
    }
}

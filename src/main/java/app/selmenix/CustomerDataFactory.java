/*
 * Dependency-injection factory that builds a new a_2 on each get() from four InstanceProviders.
 * The providers supply a CustomerSessionManager, a CustomerAdapter, an ErrorReporter and a
 * CoroutineContext. create() and the constructor both just store the providers. newInstance()
 * takes already resolved values, and get() resolves each provider and delegates to it.
 */
package app.selmenix;

import com.stripe.android.customersheet.CustomerAdapter;
import com.stripe.android.customersheet.data.a_2;
import com.stripe.android.payments.core.analytics.ErrorReporter;

import inject.InstanceProvider;
import inject.Provider2;

import kotlin.coroutines.CoroutineContext;

import session.CustomerSessionManager;

public final class CustomerDataFactory implements Provider2 {
    private final InstanceProvider dataSourceProvider;

    private final InstanceProvider adapterProvider;

    private final InstanceProvider errorReporterProvider;

    private final InstanceProvider contextProvider;

    /**
     * Providers are stored without null checks; a null one fails only when get() runs.
     */
    public CustomerDataFactory(InstanceProvider dataSourceProvider, InstanceProvider adapterProvider, InstanceProvider errorReporterProvider, InstanceProvider contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.adapterProvider = adapterProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.contextProvider = contextProvider;
    }

    public static CustomerDataFactory create(InstanceProvider dataSourceProvider,
                                             InstanceProvider adapterProvider,
                                             InstanceProvider errorReporterProvider,
                                             InstanceProvider contextProvider) {
        return new CustomerDataFactory(dataSourceProvider, adapterProvider, errorReporterProvider, contextProvider);
    }

    public static a_2 newInstance(CustomerSessionManager dataSource,
                                          CustomerAdapter adapter,
                                          ErrorReporter errorReporter,
                                          CoroutineContext uiContext) {
        // Passes the four values unchanged, in the same order, to the a_2 constructor.
        return new a_2(dataSource, adapter, errorReporter, uiContext);
    }

    @Override
    public a_2 get() {
        // Each provider's get() runs on every call, left to right in argument order. Nothing is
        // cached, so two calls produce two instances. A provider yielding the wrong type throws
        // ClassCastException at its cast.
        return newInstance((CustomerSessionManager) dataSourceProvider.get(), (CustomerAdapter) adapterProvider.get(), (ErrorReporter) errorReporterProvider.get(), (CoroutineContext) contextProvider.get());
    }
}

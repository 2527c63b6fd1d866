/*
 * Builds an a_2 from three stored providers. create and the constructor only keep the providers,
 * so nothing is resolved until get() runs. get() reads one value from each provider, casts them to
 * b_2, AnalyticsRequestFactory and CoroutineContext, and passes them in that order to newInstance,
 * which calls the constructor.
 */
package analytics.tracking;

import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.core.networking.b_2;
import com.stripe.android.paymentsheet.addresselement.analytics.a_2;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressAnalyticsFactory implements Factory {
    private final Provider coroutineContextProvider;
    private final Provider networkProvider;
    private final Provider requestFactoryProvider;

    /**
     * Order is positional: the first provider must yield a b_2, the second an
     * AnalyticsRequestFactory and the third a CoroutineContext. A mismatch fails with
     * ClassCastException in get(), not here.
     */
    public AddressAnalyticsFactory(Provider provider, Provider provider2, Provider provider3) {
        this.networkProvider = provider;
        this.requestFactoryProvider = provider2;
        this.coroutineContextProvider = provider3;
    }

    public static AddressAnalyticsFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new AddressAnalyticsFactory(provider, provider2, provider3);
    }

    public static a_2 newInstance(b_2 requestExecutor, AnalyticsRequestFactory analyticsRequestFactory, CoroutineContext coroutineContext) {
        return new a_2(requestExecutor, analyticsRequestFactory, coroutineContext);
    }

    @Override
    public a_2 get() {
        return newInstance((b_2) this.networkProvider.get(), (AnalyticsRequestFactory) this.requestFactoryProvider.get(), (CoroutineContext) this.coroutineContextProvider.get());
    }
}

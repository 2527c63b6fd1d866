package analytics.tracking;

import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.core.networking.b_2;
import com.stripe.android.paymentsheet.addresselement.analytics.a_2;

import kotlin.coroutines.CoroutineContext;

import zi0.e_2;
import zi0.k_2;

/**
 * Builds a new a_2 on every get() from three providers. They are read in order: b_2, then
 * AnalyticsRequestFactory, then CoroutineContext.
 */
public final class AddressAnalyticsFactory implements e_2 {
    private final k_2 coroutineContextProvider;
    private final k_2 networkProvider;
    private final k_2 requestFactoryProvider;

    /**
     * The constructor order is network, request factory, coroutine context. The field order
     * differs, so wire them by name.
     */
    public AddressAnalyticsFactory(k_2 provider, k_2 provider2, k_2 provider3) {
        this.networkProvider = provider;
        this.requestFactoryProvider = provider2;
        this.coroutineContextProvider = provider3;
    }

    public static AddressAnalyticsFactory create(k_2 provider, k_2 provider2, k_2 provider3) {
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

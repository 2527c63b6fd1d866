/*
 * Builds a new f_2 on every get() call by pulling a b_2 and an AnalyticsRequestFactory from two
 * injected providers and handing both to the f_2 constructor. Nothing is cached, so each call
 * yields a separate object.
 */
package analytics3;

import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.core.networking.b_2;
import com.stripe.android.payments.core.analytics.f_2;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class AnalyticsTrackerFactory implements InstanceFactory {
    private final InstanceProvider factoryProvider;
    private final InstanceProvider paymentConfigProvider;

    public AnalyticsTrackerFactory(InstanceProvider paymentConfigProvider, InstanceProvider factoryProvider) {
        this.paymentConfigProvider = paymentConfigProvider;
        this.factoryProvider = factoryProvider;
    }

    public static AnalyticsTrackerFactory create(InstanceProvider paymentConfigProvider, InstanceProvider factoryProvider) {
        return new AnalyticsTrackerFactory(paymentConfigProvider, factoryProvider);
    }

    public static f_2 newInstance(b_2 executor, AnalyticsRequestFactory analyticsRequestFactory) {
        return new f_2(executor, analyticsRequestFactory);
    }

    @Override
    public f_2 get() {
        // Provider results are cast unchecked, so a provider returning the wrong type fails here
        // with ClassCastException; paymentConfigProvider supplies the b_2 argument.
        return newInstance((b_2) this.paymentConfigProvider.get(), (AnalyticsRequestFactory) this.factoryProvider.get());
    }
}

/*
 * Assembles a c_2 from eight injected providers. get() resolves each provider, casts the value and
 * passes everything through createController to the c_2 constructor. Unlike ControllerFactory, it
 * takes two Function1 providers and has no handler map, return URL or lookup provider.
 */
package payments.authentication.factories;

import com.stripe.android.core.networking.b_2;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.c_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class PaymentControllerFactory implements InstanceFactory {

    /**
     * Supplies the first Function1 argument; secondFunction supplies the second, and only their
     * position tells them apart.
     */
    private final InstanceProvider function;

    private final InstanceProvider secondFunction;

    private final InstanceProvider networkingFactory;

    private final InstanceProvider analyticsFactory;

    private final InstanceProvider enabled;

    private final InstanceProvider coroutineContext;

    private final InstanceProvider onError;

    private final InstanceProvider useStripeSdk;

    public PaymentControllerFactory(InstanceProvider function, InstanceProvider secondFunction, InstanceProvider networkingFactory, InstanceProvider analyticsFactory, InstanceProvider enabled, InstanceProvider coroutineContext, InstanceProvider onError, InstanceProvider useStripeSdk) {
        this.function = function;
        this.secondFunction = secondFunction;
        this.networkingFactory = networkingFactory;
        this.analyticsFactory = analyticsFactory;
        this.enabled = enabled;
        this.coroutineContext = coroutineContext;
        this.onError = onError;
        this.useStripeSdk = useStripeSdk;
    }

    public static PaymentControllerFactory create(InstanceProvider function, InstanceProvider secondFunction, InstanceProvider networkingFactory, InstanceProvider analyticsFactory, InstanceProvider enabled, InstanceProvider coroutineContext, InstanceProvider onError, InstanceProvider useStripeSdk) {
        return new PaymentControllerFactory(function, secondFunction, networkingFactory, analyticsFactory, enabled, coroutineContext, onError, useStripeSdk);
    }

    /**
     * Both Function1 parameters share one type, as do the two booleans, so the compiler cannot
     * catch a swapped pair. Callers must keep the positional order of function, secondFunction,
     * enabled and useStripeSdk.
     */
    public static c_2 createController(Function1 function, Function1 secondFunction, b_2 networkingFactory, PaymentAnalyticsRequestFactory analyticsFactory, boolean enabled, CoroutineContext coroutineContext, Function0 onError, boolean useStripeSdk) {
        return new c_2(function, secondFunction, networkingFactory, analyticsFactory, enabled, coroutineContext, onError, useStripeSdk);
    }

    @Override
    public c_2 get() {
        // Every call queries all eight providers left to right and builds a new c_2. A null from
        // the enabled or useStripeSdk provider throws NullPointerException on unboxing.
        return createController((Function1) function.get(), (Function1) secondFunction.get(), (b_2) networkingFactory.get(), (PaymentAnalyticsRequestFactory) analyticsFactory.get(), (Boolean) enabled.get(), (CoroutineContext) coroutineContext.get(), (Function0) onError.get(), (Boolean) useStripeSdk.get());
    }
}

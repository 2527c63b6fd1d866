/*
 * Assembles an f_2 from ten injected providers. get() asks each provider for its value, casts it,
 * and hands all ten to createController, which forwards them unchanged to the f_2 constructor.
 * Callers that already hold the values can call the static createController directly and skip the
 * providers. Fields and parameters keep the same order throughout, so adding a dependency means
 * updating the field, the constructor and create parameter lists, createController and the casts
 * in get() together.
 */
package payments.authentication.factories;

import com.stripe.android.core.networking.b_2;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.core.authentication.f_2;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class ControllerFactory implements InstanceFactory {

    private final InstanceProvider function;

    private final InstanceProvider networkingFactory;

    private final InstanceProvider analyticsFactory;

    private final InstanceProvider enabled;

    private final InstanceProvider coroutineContext;

    private final InstanceProvider handlerMap;

    private final InstanceProvider onError;

    private final InstanceProvider useStripeSdk;

    private final InstanceProvider returnUrl;

    private final InstanceProvider suspendLookup;

    /**
     * Stores the providers without calling them; nothing is resolved until get() runs.
     */
    public ControllerFactory(InstanceProvider function, InstanceProvider networkingFactory, InstanceProvider analyticsFactory, InstanceProvider enabled, InstanceProvider coroutineContext, InstanceProvider handlerMap, InstanceProvider onError, InstanceProvider useStripeSdk, InstanceProvider returnUrl, InstanceProvider suspendLookup) {
        this.function = function;
        this.networkingFactory = networkingFactory;
        this.analyticsFactory = analyticsFactory;
        this.enabled = enabled;
        this.coroutineContext = coroutineContext;
        this.handlerMap = handlerMap;
        this.onError = onError;
        this.useStripeSdk = useStripeSdk;
        this.returnUrl = returnUrl;
        this.suspendLookup = suspendLookup;
    }

    public static ControllerFactory create(InstanceProvider function, InstanceProvider networkingFactory, InstanceProvider analyticsFactory, InstanceProvider enabled, InstanceProvider coroutineContext, InstanceProvider handlerMap, InstanceProvider onError, InstanceProvider useStripeSdk, InstanceProvider returnUrl, InstanceProvider suspendLookup) {
        return new ControllerFactory(function, networkingFactory, analyticsFactory, enabled, coroutineContext, handlerMap, onError, useStripeSdk, returnUrl, suspendLookup);
    }

    /**
     * The two boolean parameters, enabled and useStripeSdk, sit fourth and eighth. Swapping them
     * would still compile but would reverse their meaning.
     */
    public static f_2 createController(Function1 function, b_2 networkingFactory, PaymentAnalyticsRequestFactory analyticsFactory, boolean enabled, CoroutineContext coroutineContext, Map handlerMap, Function0 onError, boolean useStripeSdk, DefaultReturnUrl returnUrl, SuspendLookup suspendLookup) {
        return new f_2(function, networkingFactory, analyticsFactory, enabled, coroutineContext, handlerMap, onError, useStripeSdk, returnUrl, suspendLookup);
    }

    @Override
    public f_2 get() {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order, once each per call. The two Boolean casts auto-unbox, so a provider yielding null
        // throws NullPointerException here. Any value of the wrong type throws ClassCastException.
        return createController((Function1) function.get(), (b_2) networkingFactory.get(), (PaymentAnalyticsRequestFactory) analyticsFactory.get(), (Boolean) enabled.get(), (CoroutineContext) coroutineContext.get(), (Map) handlerMap.get(), (Function0) onError.get(), (Boolean) useStripeSdk.get(), (DefaultReturnUrl) returnUrl.get(), (SuspendLookup) suspendLookup.get());
    }
}

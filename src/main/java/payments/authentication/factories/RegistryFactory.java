/*
 * Builds a DefaultPaymentNextActionHandlerRegistry from five providers: an a_2, a c_2, a handler
 * map, a boolean flag and an Android Context. get() resolves and casts each one, then
 * createRegistry passes them to the registry constructor in the same order.
 */
package payments.authentication.factories;

import android.content.Context;

import com.stripe.android.payments.core.authentication.DefaultPaymentNextActionHandlerRegistry;
import com.stripe.android.payments.core.authentication.a_2;
import com.stripe.android.payments.core.authentication.c_2;

import java.util.Map;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class RegistryFactory implements InstanceFactory {

    private final InstanceProvider paymentHandler;

    private final InstanceProvider authenticationHandler;

    private final InstanceProvider handlerMap;

    private final InstanceProvider useStripeSdk;

    private final InstanceProvider appContext;

    public RegistryFactory(InstanceProvider paymentHandler, InstanceProvider authenticationHandler, InstanceProvider handlerMap, InstanceProvider useStripeSdk, InstanceProvider appContext) {
        this.paymentHandler = paymentHandler;
        this.authenticationHandler = authenticationHandler;
        this.handlerMap = handlerMap;
        this.useStripeSdk = useStripeSdk;
        this.appContext = appContext;
    }

    public static RegistryFactory create(InstanceProvider paymentHandler, InstanceProvider authenticationHandler, InstanceProvider handlerMap, InstanceProvider useStripeSdk, InstanceProvider appContext) {
        return new RegistryFactory(paymentHandler, authenticationHandler, handlerMap, useStripeSdk, appContext);
    }

    /**
     * The paymentHandler parameter takes an a_2 and authenticationHandler takes a c_2.
     * NextActionHandlerFactory produces a_2 and PaymentControllerFactory produces c_2, so their
     * results match these parameter types.
     */
    public static DefaultPaymentNextActionHandlerRegistry createRegistry(a_2 paymentHandler, c_2 authenticationHandler, Map handlerMap, boolean useStripeSdk, Context appContext) {
        return new DefaultPaymentNextActionHandlerRegistry(paymentHandler, authenticationHandler, handlerMap, useStripeSdk, appContext);
    }

    @Override
    public DefaultPaymentNextActionHandlerRegistry get() {
        // A null from the useStripeSdk provider throws NullPointerException when the Boolean
        // unboxes. Each call makes a new registry.
        return createRegistry((a_2) paymentHandler.get(), (c_2) authenticationHandler.get(), (Map) handlerMap.get(), (Boolean) useStripeSdk.get(), (Context) appContext.get());
    }
}

/*
 * Produces an UnsupportedNextActionHandler from an injected Function1 provider. get() fetches and
 * casts the function, and createHandler constructs the handler, so every get() call returns a new
 * instance. Callers that already hold the function can call the static createHandler directly.
 */
package payments.authentication.factories;

import com.stripe.android.payments.core.authentication.UnsupportedNextActionHandler;

import kotlin.jvm.functions.Function1;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class UnsupportedHandlerFactory implements InstanceFactory {
    private final InstanceProvider function;

    public UnsupportedHandlerFactory(InstanceProvider function) {
        this.function = function;
    }

    public static UnsupportedHandlerFactory create(InstanceProvider function) {
        return new UnsupportedHandlerFactory(function);
    }

    public static UnsupportedNextActionHandler createHandler(Function1 function) {
            return new UnsupportedNextActionHandler(function);
    }

    @Override
    public UnsupportedNextActionHandler get() {
        return createHandler((Function1) function.get());
    }
}

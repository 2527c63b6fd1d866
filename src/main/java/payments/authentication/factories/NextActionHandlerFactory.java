/*
 * Wraps one provider of a Function1. get() fetches the function, casts it and passes it to
 * createHandler, which constructs a new a_2. Each get() call yields a separate a_2 and queries the
 * provider again.
 */
package payments.authentication.factories;

import com.stripe.android.payments.core.authentication.a_2;

import kotlin.jvm.functions.Function1;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class NextActionHandlerFactory implements InstanceFactory {

    private final InstanceProvider function;

    public NextActionHandlerFactory(InstanceProvider function) {
        this.function = function;
    }

    public static NextActionHandlerFactory create(InstanceProvider function) {
        return new NextActionHandlerFactory(function);
    }

    public static a_2 createHandler(Function1 function) {
        return new a_2(function);
    }

    @Override
    public a_2 get() {
        return createHandler((Function1) function.get());
    }
}

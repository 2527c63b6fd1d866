/*
 * Builds a d_2 from three injected providers. get() pulls a controller, a handler and an Android
 * Context, casts each to its expected type and passes them to createAuthentication, which calls
 * the d_2 constructor. create is a static shorthand for the constructor.
 */
package payments.authentication.factories;

import android.content.Context;

import com.stripe.android.payments.core.authentication.a_2;
import com.stripe.android.payments.core.authentication.d_2;
import com.stripe.android.payments.core.authentication.f_2;

import resourceids.InstanceFactory;
import resourceids.InstanceProvider;

public final class AuthenticationFactory implements InstanceFactory {

    private final InstanceProvider controller;

    private final InstanceProvider handler;

    private final InstanceProvider context;

    public AuthenticationFactory(InstanceProvider controller, InstanceProvider handler, InstanceProvider context) {
        this.controller = controller;
        this.handler = handler;
        this.context = context;
    }

    public static AuthenticationFactory create(InstanceProvider controller, InstanceProvider handler, InstanceProvider context) {
        return new AuthenticationFactory(controller, handler, context);
    }

    public static d_2 createAuthentication(f_2 controller, a_2 handler, Context context) {
        return new d_2(controller, handler, context);
    }

    @Override
    public d_2 get() {
        // Each call queries all three providers and builds a new instance. A provider returning
        // the wrong type throws ClassCastException.
        return createAuthentication((f_2) controller.get(), (a_2) handler.get(), (Context) context.get());
    }
}

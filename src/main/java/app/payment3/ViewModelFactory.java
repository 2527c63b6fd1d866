/*
 * Provider that builds a new EmbeddedPaymentResultHandler on each get from a PaymentConfig taken
 * from a wrapped provider.
 */
package app.payment3;

import com.stripe.android.paymentelement.EmbeddedPaymentElement;

import app.payment.state.PaymentConfig;

import resourceids.InstanceProvider;
import resourceids.Provider2;

public final class ViewModelFactory implements Provider2<EmbeddedPaymentResultHandler> {
    private final InstanceProvider stateProvider;
    private final InstanceProvider sessionProvider;

    /**
     * Takes the session provider first and the state provider second; create uses the same order.
     */
    public ViewModelFactory(InstanceProvider sessionProvider, InstanceProvider stateProvider) {
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public EmbeddedPaymentResultHandler get() {
        // the session value is resolved but not passed on; the handler gets null for it
        android.support.v4.media.session.b_2.a(sessionProvider.get());
        // The cast throws ClassCastException if the state provider yields anything other than a
        // PaymentConfig.
        return newViewModel(null, (PaymentConfig) stateProvider.get());
    }

    public static ViewModelFactory create(InstanceProvider sessionProvider, InstanceProvider stateProvider) {
        return new ViewModelFactory(sessionProvider, stateProvider);
    }

    /**
     * Builds the handler directly from the given callback and config, with no providers involved.
     */
    public static EmbeddedPaymentResultHandler newViewModel(EmbeddedPaymentElement.d_2 callback, PaymentConfig stateProvider) {
        return new EmbeddedPaymentResultHandler(callback, stateProvider);
    }
}

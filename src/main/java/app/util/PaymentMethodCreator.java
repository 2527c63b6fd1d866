package app.util;

import com.stripe.android.model.PaymentMethodCreateParams;

import kotlin.coroutines.Continuation;

/**
 * Creates a payment method from Stripe parameters as a suspend call.
 */
public interface PaymentMethodCreator {
    Object createPaymentMethod(PaymentMethodCreateParams paymentMethodCreateParams, Continuation continuation);
}

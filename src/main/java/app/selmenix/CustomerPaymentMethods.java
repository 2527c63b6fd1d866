/*
 * Declares suspending operations on a customer's payment methods: list, plus attach, detach or
 * update by id.
 */
package app.selmenix;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodUpdateParams;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CustomerPaymentMethods {

    /**
     * Each method follows Kotlin's suspend calling convention: it takes a Continuation and returns
     * Object, which is either the result or the suspension marker.
     */
    Object fetchPaymentMethods(final Continuation<? super List<PaymentMethod>> cont);

    Object attachPaymentMethod(final String paymentMethodId,
                               final Continuation<? super PaymentMethod> cont);

    Object detachPaymentMethod(final String paymentMethodId,
                               final Continuation<? super PaymentMethod> cont);

    Object updatePaymentMethod(final String paymentMethodId,
                               final PaymentMethodUpdateParams params,
                               final Continuation<? super PaymentMethod> cont);
}

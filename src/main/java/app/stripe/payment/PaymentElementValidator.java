/*
 * Declares three methods over Stripe payment types. Two return booleans for an intent under a
 * PaymentElementLoader initialization mode, and one of these also takes a payment method and its
 * options params. validate hands PaymentMethodOptionsParams to a Kotlin callback.
 */
package app.stripe.payment;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodOptionsParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.state.PaymentElementLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PaymentElementValidator {
    boolean isValidOptions(
            StripeIntent intent,
            PaymentMethod paymentMethod,
            PaymentMethodOptionsParams optionsParams,
            PaymentElementLoader.InitializationMode mode
    );

    /**
     * The callback returns Kotlin's Unit in place of void, so a Java lambda must return
     * Unit.INSTANCE.
     */
    void validate(PaymentMethod paymentMethod, Function1<? super PaymentMethodOptionsParams, Unit> callback);

    boolean isValidIntent(StripeIntent intent, PaymentElementLoader.InitializationMode mode);
}

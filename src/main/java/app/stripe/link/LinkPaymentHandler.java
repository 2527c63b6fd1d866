/*
 * Contract for confirming a payment for a LinkAccount with a client secret, either from new
 * payment details or from saved consumer payment details. The nested factory binds a handler to a
 * ConfirmationHandler.
 */
package app.stripe.link;

import com.stripe.android.link.LinkPaymentDetails;
import com.stripe.android.link.model.LinkAccount;
import com.stripe.android.model.ConsumerPaymentDetails;
import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;

import kotlin.coroutines.Continuation;

public interface LinkPaymentHandler {

    public interface LinkPaymentHandlerFactory {

        LinkPaymentHandler create(ConfirmationHandler confirmationHandler);

    }

    /**
     * Both methods follow the Kotlin coroutine calling form, so Java callers must pass a
     * Continuation, and the Object result is not necessarily the final outcome.
     */
    Object confirmLinkPayment(LinkPaymentDetails paymentDetails,LinkAccount linkAccount,String clientSecret, Continuation continuation);
    Object confirmSavedPayment(ConsumerPaymentDetails.PaymentDetails paymentDetails,LinkAccount linkAccount,String clientSecret, Continuation continuation);

}

/*
 * Declares two suspend functions: payment creation, keyed by a package request plus a payment
 * method id string, and auto-renewal setup.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.AutoRenewalRequest;
import com.calralia.sdk.model.PackageRequest;

import kotlin.coroutines.Continuation;

public interface PaymentApi {
    Object createPayment(PackageRequest packageRequest, String paymentMethodId, Continuation continuation);

    Object setAutoRenewal(AutoRenewalRequest autoRenewalRequest, Continuation continuation);
}

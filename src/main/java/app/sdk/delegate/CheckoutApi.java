/*
 * Declares checkout operations as suspend functions. Only submitCheckout takes a RefreshPolicy,
 * and getCheckout takes nothing but its Continuation.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.CheckoutRequest;
import com.calralia.sdk.model.FreemiumClaimableRequest;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface CheckoutApi {
    Object claimFreemium(FreemiumClaimableRequest freemiumClaimableRequest, Continuation continuation);

    Object getCheckout(Continuation continuation);

    Object submitCheckout(CheckoutRequest checkoutRequest, RefreshPolicy refreshPolicy, Continuation continuation);
}

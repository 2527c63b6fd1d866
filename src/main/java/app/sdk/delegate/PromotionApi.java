/*
 * Declares promotion operations as suspend functions. Six of them take a CheckoutRequest named
 * account as their first argument. applyPromotionToOrder takes an OrderRequest instead, and
 * getPromotionConfig takes only its Continuation.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.CheckoutRequest;
import com.calralia.sdk.model.OrderRequest;
import com.calralia.sdk.model.PaymentIntentRequest;
import com.calralia.sdk.model.PutPromotionRequest;

import kotlin.coroutines.Continuation;

public interface PromotionApi {
    Object applyPromotionToOrder(OrderRequest orderRequest, Continuation continuation);

    Object createPaymentIntent(CheckoutRequest account, PaymentIntentRequest paymentIntentRequest, Continuation continuation);

    Object getPromotionConfig(Continuation continuation);

    Object getPromotionHistory(CheckoutRequest account, Continuation continuation);

    Object getPromotionStatus(CheckoutRequest account, Continuation continuation);

    /**
     * getPromotions and redeemPromotion have the same parameter list, with code and currency as
     * plain Strings, so only the method name tells them apart.
     */
    Object getPromotions(CheckoutRequest account, String code, String currency, Continuation continuation);

    Object putPromotion(CheckoutRequest account, PutPromotionRequest putPromotionRequest, Continuation continuation);

    Object redeemPromotion(CheckoutRequest account, String code, String currency, Continuation continuation);
}

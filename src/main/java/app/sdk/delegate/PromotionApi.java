package app.sdk.delegate;

import com.calralia.sdk.model.Account;
import com.calralia.sdk.model.OrderRequest;
import com.calralia.sdk.model.PaymentIntentRequest;
import com.calralia.sdk.model.PutPromotionRequest;

import kotlin.coroutines.Continuation;

/**
 * Suspending promotion calls; most of them take the Account as their first argument.
 */
public interface PromotionApi {
    Object applyPromotionToOrder(OrderRequest orderRequest, Continuation continuation);

    Object createPaymentIntent(Account account, PaymentIntentRequest paymentIntentRequest, Continuation continuation);

    Object getPromotionConfig(Continuation continuation);

    Object getPromotionHistory(Account account, Continuation continuation);

    Object getPromotionStatus(Account account, Continuation continuation);

    /**
     * getPromotions and redeemPromotion take the same arguments: account, code and currency.
     */
    Object getPromotions(Account account, String code, String currency, Continuation continuation);

    Object putPromotion(Account account, PutPromotionRequest putPromotionRequest, Continuation continuation);

    Object redeemPromotion(Account account, String code, String currency, Continuation continuation);
}

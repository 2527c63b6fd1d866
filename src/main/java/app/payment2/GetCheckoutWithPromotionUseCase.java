/*
 * Contract for updating a promotion from an int, a PutPromotionRequest and a Continuation,
 * returning Object.
 */
package app.payment2;

import com.calralia.sdk.model.PutPromotionRequest;

import kotlin.coroutines.Continuation;

public interface GetCheckoutWithPromotionUseCase {
    Object updatePromotion(int i, PutPromotionRequest putPromotionRequest, Continuation continuation);
}

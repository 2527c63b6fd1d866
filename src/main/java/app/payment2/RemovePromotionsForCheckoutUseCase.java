/*
 * Contract with one coroutine-style removePromotion call that takes an int and a Continuation.
 */
package app.payment2;

import kotlin.coroutines.Continuation;

public interface RemovePromotionsForCheckoutUseCase {
    Object removePromotion(int i, Continuation continuation);
}

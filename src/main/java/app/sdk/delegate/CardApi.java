/*
 * Declares saved-card operations as suspend functions. The nested helper supplies the default for
 * the refresh flag of getUserCards, then forwards the call to the given instance.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.CardReference;
import com.calralia.sdk.model.UpdateCreditCardRequest;
import com.calralia.sdk.model.SaveCreditCardRequest;

import kotlin.coroutines.Continuation;

public interface CardApi {

    // Fills in Kotlin default arguments for the parameters flagged in the mask.
    abstract class CardApiDefaults {
        /**
         * Bit 1 forces refresh to false; without it, the caller's value stands. For example, mask
         * 1 with refresh true still calls getUserCards(false, c), while mask 0 keeps true. A
         * non-null superCall throws before the mask is checked.
         */
        public static Object getUserCards$default(CardApi cardApi, boolean refresh, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserCards");
            }
            if ((mask & 1) != 0) {
                refresh = false;
            }
            return cardApi.getUserCards(refresh, continuation);
        }
    }

    Object deleteCard(CardReference cardReference, Continuation continuation);

    Object getDefaultCard(Continuation continuation);

    Object getUserCards(boolean refresh, Continuation continuation);

    Object saveCard(SaveCreditCardRequest saveCreditCardRequest, Continuation continuation);

    Object updateCard(UpdateCreditCardRequest updateCreditCardRequest, CardReference cardReference, Continuation continuation);
}

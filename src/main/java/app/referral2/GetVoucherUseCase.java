package app.referral2;

import kotlin.coroutines.Continuation;

/**
 * Compiled suspend function; returns the result or the coroutine suspension marker.
 */
public interface GetVoucherUseCase {
    Object process(RedeemRequest redeemRequest, Continuation continuation);
}

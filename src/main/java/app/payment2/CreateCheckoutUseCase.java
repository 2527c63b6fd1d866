/*
 * Contract for a coroutine-style page fetch that takes two ints and a Continuation and returns
 * Object.
 */
package app.payment2;

import kotlin.coroutines.Continuation;

public interface CreateCheckoutUseCase {
    Object fetchPage(int i, int i2, Continuation continuation);
}

/*
 * Contract with one coroutine-style fetch that takes an int id and a Continuation.
 */
package app.payment2;

import kotlin.coroutines.Continuation;

public interface GetAppliableAirmoneysUseCase {
    Object fetchById(int i, Continuation continuation);
}

/*
 * Suspending contract whose continuation receives a Boolean from checkAvailability.
 */
package app.endpoint;

import kotlin.coroutines.Continuation;

public interface ResetEndpointUseCase {
    Object checkAvailability(Continuation<? super Boolean> continuation);
}

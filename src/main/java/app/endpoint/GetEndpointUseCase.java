package app.endpoint;

import kotlin.coroutines.Continuation;

public interface GetEndpointUseCase {
    /**
     * Suspending call; the continuation receives the endpoint as a String.
     */
    Object load(Continuation<? super String> continuation);
}

package app.endpoint;

import kotlin.coroutines.Continuation;

public interface GetEndpointUseCase {
    /**
     * Suspending call; the continuation receives the endpoint.
     */
    Object resolveEndpoint(Continuation<? super Endpoint> continuation);
}

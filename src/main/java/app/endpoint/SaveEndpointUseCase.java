package app.endpoint;

import arrow.core.Either;
import kotlin.coroutines.Continuation;
import result.ApiError;

public interface SaveEndpointUseCase {
    /**
     * Suspending call taking the chosen endpoint; the continuation receives the saved endpoint or
     * the error.
     */
    Object saveEndpoint(Endpoint endpoint, Continuation<? super Either<ApiError, Endpoint>> continuation);
}

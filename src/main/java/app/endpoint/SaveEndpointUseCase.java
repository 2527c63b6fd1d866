package app.endpoint;

import kotlin.coroutines.Continuation;

public interface SaveEndpointUseCase {
    /**
     * Suspending call taking the chosen endpoint; the continuation receives a Boolean.
     */
    Object switchEnvironment(Endpoint endpoint, Continuation<? super Boolean> continuation);
}

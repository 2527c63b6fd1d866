/*
 * Suspending contract whose continuation receives a list of Endpoint values.
 */
package app.endpoint;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GetEndpointListUseCase {
    Object getEnvironments(Continuation<? super List<Endpoint>> continuation);
}

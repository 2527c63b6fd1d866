/*
 * Implements GetEndpointListUseCase by returning every Endpoint constant directly without
 * suspending, so the continuation is never used.
 */
package app.endpoint;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class DefaultEnvironmentsProvider implements GetEndpointListUseCase {

    @Override
    public Object getEnvironments(Continuation<? super List<Endpoint>> $completion) {
        return Endpoint.getEntries();
    }
}

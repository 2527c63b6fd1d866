/*
 * Supplies an endpoint-list use case by delegating to the shared DevOptionsModule instance and
 * rejecting a null result.
 */
package app.providers;

import app.endpoint.GetEndpointListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigModule implements Factory {

    /**
     * Provides {@link GetEndpointListUseCase} implementation.
     *
     * @return {@link GetEndpointListUseCase} instance.
     */
    public static GetEndpointListUseCase provideConfig() {
        // Throws NullPointerException if the delegate returns null.
        return Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.provideEndpointStore());
    }
}

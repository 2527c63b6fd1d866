package app.providers;

import app.endpoint.GetEndpointListUseCase;

import resourceids.InstanceFactory;
import resourceids.ProvidedChecks;

public abstract class ConfigModule implements InstanceFactory {

    /**
     * Provides {@link GetEndpointListUseCase} implementation.
     *
     * @return {@link GetEndpointListUseCase} instance.
     */
    public static GetEndpointListUseCase provideConfig() {
        // The use case comes from the endpoint store provider, so endpoint lists and the endpoint
        // store share one source.
        return (GetEndpointListUseCase) ProvidedChecks.checkProvided(DevOptionsModule.INSTANCE.provideEndpointStore());
    }
}

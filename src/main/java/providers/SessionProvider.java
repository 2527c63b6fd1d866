package providers;

import api.BackendApi;

import featureflags.FeatureFlagChecker;

import freemium.FreemiumAvailability;

import dagger.internal.Preconditions;

public abstract class SessionProvider implements dagger.internal.Factory {
    /**
     * Builds the availability use case from the flag checker and backend API, then casts the
     * result of Preconditions.checkNotNullFromProvides to FreemiumAvailability.
     */
    public static FreemiumAvailability createSession(FeatureFlagChecker featureFlagChecker, BackendApi backendApi) {
        FreemiumAvailability result = (FreemiumAvailability) Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createIsFreemiumAvailableUseCase(featureFlagChecker, backendApi)
        );
        return result;
    }
}

package providers;

import app.sdk.delegate.CalraliaApi;

import featureflags.FeatureFlagChecker;

import freemium.FreemiumAvailability;

import dagger.internal.Preconditions;

import app.providers2.ServiceProvider;

public abstract class SessionProvider implements dagger.internal.Factory {
    /**
     * Builds the availability use case from the flag checker and backend API, then casts the
     * result of Preconditions.checkNotNullFromProvides to FreemiumAvailability.
     */
    public static FreemiumAvailability createSession(FeatureFlagChecker featureFlagChecker, CalraliaApi backendApi) {
        FreemiumAvailability result = (FreemiumAvailability) Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createIsFreemiumAvailableUseCase(featureFlagChecker, backendApi)
        );
        return result;
    }
}

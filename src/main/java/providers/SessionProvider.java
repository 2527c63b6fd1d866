package providers;

import api.BackendApi;

import featureflags.FeatureFlagChecker;

import freemium.FreemiumAvailability;

import zi0.j_2;

public abstract class SessionProvider implements zi0.e_2 {
    /**
     * Builds the availability use case from the flag checker and backend API, then casts the
     * result of j_2.d to FreemiumAvailability.
     */
    public static FreemiumAvailability createSession(FeatureFlagChecker featureFlagChecker, BackendApi backendApi) {
        FreemiumAvailability result = (FreemiumAvailability) j_2.d(
                ServiceProvider.INSTANCE.createIsFreemiumAvailableUseCase(featureFlagChecker, backendApi)
        );
        return result;
    }
}

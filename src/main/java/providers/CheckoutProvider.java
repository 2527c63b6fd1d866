package providers;

import api.BackendApi;

import freemium.FreemiumAvailabilityChecker;

import freemium.FreemiumAvailability;

import dagger.internal.Preconditions;

public abstract class CheckoutProvider implements dagger.internal.Factory {
    /**
     * Depends on an existing FreemiumAvailability, so the availability instance has to be created
     * before the checker.
     */
    public static FreemiumAvailabilityChecker createCheckout(BackendApi backendApi, FreemiumAvailability availability) {
        FreemiumAvailabilityChecker result = (FreemiumAvailabilityChecker) Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createFreemiumAvailabilityChecker(backendApi, availability)
        );
        return result;
    }
}

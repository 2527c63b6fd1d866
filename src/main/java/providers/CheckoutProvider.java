package providers;

import api.BackendApi;

import freemium.FreemiumAvailabilityChecker;

import freemium.FreemiumAvailability;

import zi0.j_2;

public abstract class CheckoutProvider implements zi0.e_2 {
    /**
     * Depends on an existing FreemiumAvailability, so the availability instance has to be created
     * before the checker.
     */
    public static FreemiumAvailabilityChecker createCheckout(BackendApi backendApi, FreemiumAvailability availability) {
        FreemiumAvailabilityChecker result = (FreemiumAvailabilityChecker) j_2.d(
                ServiceProvider.INSTANCE.createFreemiumAvailabilityChecker(backendApi, availability)
        );
        return result;
    }
}

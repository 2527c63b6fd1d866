/*
 * Dagger factory holder that gets a freemium availability checker from ServiceProvider, using the
 * backend API and an availability source. It throws if the result is null.
 */
package providers;

import app.sdk.delegate.CalraliaApi;

import freemium.FreemiumAvailabilityChecker;

import freemium.FreemiumAvailability;

import dagger.internal.Preconditions;

import app.providers2.ServiceProvider;

public abstract class CheckoutProvider implements dagger.internal.Factory {
    public static FreemiumAvailabilityChecker createCheckout(CalraliaApi backendApi, FreemiumAvailability availability) {
        FreemiumAvailabilityChecker result = (FreemiumAvailabilityChecker) Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createFreemiumAvailabilityChecker(backendApi, availability)
        );
        return result;
    }
}

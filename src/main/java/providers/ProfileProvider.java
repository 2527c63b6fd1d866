/*
 * Dagger factory holder that builds a fingerprint registrar from the backend API and a fingerprint
 * generator through ServiceProvider, and throws on a null result.
 */
package providers;

import app.sdk.delegate.CalraliaApi;

import freemium.FingerprintGenerator;

import freemium.FingerprintRegistrar;

import dagger.internal.Preconditions;

import app.providers2.ServiceProvider;

public abstract class ProfileProvider implements dagger.internal.Factory {
    public static FingerprintRegistrar createProfile(CalraliaApi api, FingerprintGenerator generator) {
        return Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createFingerprintRegistrar(api, generator)
        );
    }
}

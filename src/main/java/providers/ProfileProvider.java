package providers;

import api.BackendApi;

import freemium.FingerprintGenerator;

import freemium.FingerprintRegistrar;

import dagger.internal.Preconditions;

public abstract class ProfileProvider implements dagger.internal.Factory {
    /**
     * Registrar creation needs a generator, so a FingerprintGenerator must already exist before
     * this is called.
     */
    public static FingerprintRegistrar createProfile(BackendApi api, FingerprintGenerator generator) {
        FingerprintRegistrar result = (FingerprintRegistrar) Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createFingerprintRegistrar(api, generator)
        );
        return result;
    }
}

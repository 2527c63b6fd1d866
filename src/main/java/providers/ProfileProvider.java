package providers;

import api.BackendApi;

import freemium.FingerprintGenerator;

import freemium.FingerprintRegistrar;

import zi0.j_2;

public abstract class ProfileProvider implements zi0.e_2 {
    /**
     * Registrar creation needs a generator, so a FingerprintGenerator must already exist before
     * this is called.
     */
    public static FingerprintRegistrar createProfile(BackendApi api, FingerprintGenerator generator) {
        FingerprintRegistrar result = (FingerprintRegistrar) j_2.d(
                ServiceProvider.INSTANCE.createFingerprintRegistrar(api, generator)
        );
        return result;
    }
}

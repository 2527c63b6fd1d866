package providers;

import android.content.Context;

import config.RemoteConfigUseCase;

import freemium.FingerprintGenerator;

import zi0.j_2;

public abstract class AccountProvider implements zi0.e_2 {
    /**
     * Returns the result of ServiceProvider.INSTANCE.createFingerprintGenerator, cast to
     * FingerprintGenerator after passing through j_2.d.
     */
    public static FingerprintGenerator createAccount(RemoteConfigUseCase remoteConfigUseCase, Context context) {
        FingerprintGenerator result = (FingerprintGenerator) j_2.d(
                ServiceProvider.INSTANCE.createFingerprintGenerator(remoteConfigUseCase, context)
        );
        return result;
    }
}

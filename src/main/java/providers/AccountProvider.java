/*
 * Dagger factory holder whose static method gets a fingerprint generator from ServiceProvider,
 * built from remote config and an Android context. It throws a NullPointerException if the
 * provider returns null.
 */
package providers;

import android.content.Context;

import app.config4.RemoteConfigUseCase;

import freemium.FingerprintGenerator;

import dagger.internal.Preconditions;

import app.providers2.ServiceProvider;

public abstract class AccountProvider implements dagger.internal.Factory {
    /**
     * Returns the result of ServiceProvider.INSTANCE.createFingerprintGenerator after passing
     * through Preconditions.checkNotNullFromProvides.
     */
    public static FingerprintGenerator createAccount(RemoteConfigUseCase remoteConfigUseCase, Context context) {
        return Preconditions.checkNotNullFromProvides(
                ServiceProvider.INSTANCE.createFingerprintGenerator(remoteConfigUseCase, context)
        );
    }
}

package app.auth.providers;

import android.content.SharedPreferences;

import com.calralia.auth.di.AuthModule;

import provision.ProvisionChecks;
import provision.ProvisionFactory;
import ssologin.SetIsSsoLoggedInUseCase;

/**
 * Factory that hands out the SSO logged-in setter use case built from the given preferences.
 */
public abstract class AuthRepositoryProvider implements ProvisionFactory<SetIsSsoLoggedInUseCase> {
    public static SetIsSsoLoggedInUseCase provideRepository(SharedPreferences preferences) {
        // The provided value passes through checkProvided before the cast, so an absent result
        // fails here and not later.
        return (SetIsSsoLoggedInUseCase) ProvisionChecks.checkProvided(
                AuthModule.provideSetSsoLoggedInUseCase(preferences)
        );
    }
}

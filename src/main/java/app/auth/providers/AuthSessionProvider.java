package app.auth.providers;

import android.content.SharedPreferences;

import com.calralia.auth.di.AuthModule;

import provision.ProvisionChecks;
import provision.ProvisionFactory;
import ssologin.GetIsSsoLoggedInUseCase;

/**
 * Factory that hands out the SSO logged-in query use case built from the given preferences.
 */
public abstract class AuthSessionProvider implements ProvisionFactory<GetIsSsoLoggedInUseCase> {
    public static GetIsSsoLoggedInUseCase provideSession(SharedPreferences preferences) {
        // The provided value passes through checkProvided before the cast, so an absent result
        // fails here and not later.
        return (GetIsSsoLoggedInUseCase) ProvisionChecks.checkProvided(
                AuthModule.provideGetSsoLoggedInUseCase(preferences)
        );
    }
}

package app.auth.providers;

import android.content.SharedPreferences;

import com.calralia.auth.di.AuthModule;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase;

/**
 * Factory that hands out the SSO logged-in query use case built from the given preferences.
 */
public abstract class AuthSessionProvider implements Factory<GetIsSsoLoggedInUseCase> {
    public static GetIsSsoLoggedInUseCase provideSession(SharedPreferences preferences) {
        // The provided value passes through checkNotNullFromProvides, so an absent result fails
        // here and not later.
        return Preconditions.checkNotNullFromProvides(
                AuthModule.providesGetIsSsoLoggedInUseCase(preferences)
        );
    }
}

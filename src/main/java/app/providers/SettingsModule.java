package app.providers;

import android.content.SharedPreferences;

import app.di2.DispatcherProvider;
import app.endpoint.ResetEndpointUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsModule implements Factory {

    /**
     * Provides {@link ResetEndpointUseCase} implementation.
     *
     * @param preferences {@link SharedPreferences} instance.
     * @param dispatcher  {@link DispatcherProvider} instance.
     * @return {@link ResetEndpointUseCase} instance.
     */
    public static ResetEndpointUseCase provideSettings(SharedPreferences preferences, DispatcherProvider dispatcher) {
        // The reset use case is built from the endpoint observer provider, so this method depends
        // on the same preferences and dispatcher as the observer.
        return Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.provideEndpointObserver(preferences, dispatcher));
    }
}

package app.providers;

import android.content.SharedPreferences;

import app.di2.DispatcherProvider;
import app.endpoint.SaveEndpointUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RepositoryModule implements Factory {

    /**
     * Provides {@link SaveEndpointUseCase} implementation.
     *
     * @param preferences {@link SharedPreferences} instance.
     * @param dispatcher  {@link DispatcherProvider} instance.
     * @return {@link SaveEndpointUseCase} instance.
     */
    public static SaveEndpointUseCase provideRepository(SharedPreferences preferences, DispatcherProvider dispatcher) {
        // The save use case comes from the endpoint writer, so it writes through the same
        // preferences passed in here.
        return Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.provideEndpointWriter(preferences, dispatcher));
    }
}

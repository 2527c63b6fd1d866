package app.providers;

import android.content.SharedPreferences;

import app.config.AppConfigProvider;
import app.di2.DispatcherProvider;
import app.endpoint.GetEndpointUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StoreModule implements Factory {

    /**
     * Provides {@link GetEndpointUseCase} implementation.
     *
     * @param preferences    {@link SharedPreferences} instance.
     * @param dispatcher     {@link DispatcherProvider} instance.
     * @param appConfigProvider {@link AppConfigProvider} instance.
     * @return {@link GetEndpointUseCase} instance.
     */
    public static GetEndpointUseCase provideStore(SharedPreferences preferences, DispatcherProvider dispatcher, AppConfigProvider appConfigProvider) {
        // All three arguments are forwarded unchanged, so this method's parameter order must stay
        // in step with provideEndpointUseCase on DevOptionsModule.INSTANCE.
        return Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.provideEndpointUseCase(preferences, dispatcher, appConfigProvider));
    }
}

package app.widget;

import android.content.SharedPreferences;

import usecase.IsUserLoggedInUseCase;

import storage.AuthStorage;

import inject.NullChecks;
import inject.Provider2;

public abstract class ConsumerStoreModule implements Provider2 {
    public static AuthStorage provideConsumerStore(SharedPreferences sharedPreferences, IsUserLoggedInUseCase isUserLoggedInUseCase) {
        // The cast requires providePreferenceStorage to yield an AuthStorage; any other type
        // throws ClassCastException here.
        return (AuthStorage) NullChecks.checkProvided(WidgetModule.instance.providePreferenceStorage(sharedPreferences, isUserLoggedInUseCase));
    }
}

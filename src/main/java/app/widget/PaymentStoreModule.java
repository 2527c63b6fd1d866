package app.widget;

import android.content.SharedPreferences;

import usecase.IsUserLoggedInUseCase;

import preferences.PreferenceStorage;

import inject.NullChecks;
import inject.Provider2;

public abstract class PaymentStoreModule implements Provider2 {
    public static PreferenceStorage providePaymentStore(SharedPreferences sharedPreferences, IsUserLoggedInUseCase isUserLoggedInUseCase) {
        // The cast requires provideWidgetStorage to yield a PreferenceStorage; any other type
        // throws ClassCastException here.
        return (PreferenceStorage) NullChecks.checkProvided(WidgetModule.instance.provideWidgetStorage(sharedPreferences, isUserLoggedInUseCase));
    }
}

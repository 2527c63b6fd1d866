/*
 * Dagger provision helper for PreferenceStorage, built by
 * WidgetModule.INSTANCE.provideWidgetStorage from SharedPreferences and an IsUserLoggedInUseCase.
 */
package app.widget;

import android.content.SharedPreferences;

import usecase.IsUserLoggedInUseCase;

import preferences.PreferenceStorage;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PaymentStoreModule implements Factory {
    public static PreferenceStorage providePaymentStore(SharedPreferences sharedPreferences, IsUserLoggedInUseCase isUserLoggedInUseCase) {
        // A null result from the module is turned into a NullPointerException here rather than
        // passed on.
        return Preconditions.checkNotNullFromProvides(WidgetModule.INSTANCE.provideWidgetStorage(sharedPreferences, isUserLoggedInUseCase));
    }
}

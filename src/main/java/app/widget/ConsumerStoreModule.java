/*
 * Dagger provision helper for AuthStorage, built by WidgetModule.INSTANCE.providePreferenceStorage
 * from SharedPreferences and an IsUserLoggedInUseCase.
 */
package app.widget;

import android.content.SharedPreferences;

import usecase.IsUserLoggedInUseCase;

import storage.AuthStorage;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ConsumerStoreModule implements Factory {
    public static AuthStorage provideConsumerStore(SharedPreferences sharedPreferences, IsUserLoggedInUseCase isUserLoggedInUseCase) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive null.
        return Preconditions.checkNotNullFromProvides(WidgetModule.INSTANCE.providePreferenceStorage(sharedPreferences, isUserLoggedInUseCase));
    }
}

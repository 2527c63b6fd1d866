package app.providers;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesModule implements Factory {

    /**
     * Provides the {@link SharedPreferences} instance.
     *
     * @param context Context used to obtain the preferences.
     * @return {@link SharedPreferences} instance.
     */
    public static SharedPreferences providePreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.providePreferences(context));
    }
}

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
        // The cast after the check narrows the untyped result back to SharedPreferences, so a
        // provider of another type fails here with ClassCastException.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.providePreferences(context));
    }
}

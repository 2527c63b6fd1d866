package app.providers;

import android.content.Context;
import android.content.SharedPreferences;

import resourceids.InstanceFactory;
import resourceids.ProvidedChecks;

public abstract class PreferencesModule implements InstanceFactory {

    /**
     * Provides the {@link SharedPreferences} instance.
     *
     * @param context Context used to obtain the preferences.
     * @return {@link SharedPreferences} instance.
     */
    public static SharedPreferences providePreferences(Context context) {
        // The cast after the check narrows the untyped result back to SharedPreferences, so a
        // provider of another type fails here with ClassCastException.
        return (SharedPreferences) ProvidedChecks.checkProvided(DevOptionsModule.INSTANCE.providePreferences(context));
    }
}

package app.widget;

import android.app.Application;
import android.content.SharedPreferences;

import inject.NullChecks;
import inject.Provider2;

public abstract class SharedPreferencesModule implements Provider2 {
    /**
     * Delegates to the shared WidgetModule.instance; the result passes through
     * NullChecks.checkProvided before the cast.
     */
    public static SharedPreferences providePreferences(Application application) {
        return (SharedPreferences) NullChecks.checkProvided(WidgetModule.instance.provideSharedPreferences(application));
    }
}

package app.widget;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SharedPreferencesModule implements Factory {
    /**
     * Delegates to the shared WidgetModule.instance; the result passes through
     * NullChecks.checkProvided before the cast.
     */
    public static SharedPreferences providePreferences(Application application) {
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(WidgetModule.INSTANCE.provideSharedPreferences(application));
    }
}

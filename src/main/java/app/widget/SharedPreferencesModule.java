package app.widget;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SharedPreferencesModule implements Factory {
    /**
     * Delegates to the shared WidgetModule.instance; a null result is
     * rejected.
     */
    public static SharedPreferences providePreferences(Application application) {
        return Preconditions.checkNotNullFromProvides(WidgetModule.INSTANCE.provideSharedPreferences(application));
    }
}

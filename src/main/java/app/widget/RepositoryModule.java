package app.widget;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RepositoryModule implements Factory {
    public static AppComponent provideRepository(WidgetPreferencesStore widgetPreferenceStore) {
        // Any result that is not an AppComponent throws ClassCastException at this cast.
        return (AppComponent) Preconditions.checkNotNullFromProvides(WidgetModule.INSTANCE.provideStorageFromDeps(widgetPreferenceStore));
    }
}

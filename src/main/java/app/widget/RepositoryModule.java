package app.widget;

import inject.NullChecks;
import inject.Provider2;

public abstract class RepositoryModule implements Provider2 {
    public static AppComponent provideRepository(WidgetPreferencesStore widgetPreferenceStore) {
        // Any result that is not an AppComponent throws ClassCastException at this cast.
        return (AppComponent) NullChecks.checkProvided(WidgetModule.instance.provideStorageFromDeps(widgetPreferenceStore));
    }
}

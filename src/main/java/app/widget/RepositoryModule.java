/*
 * Dagger provision helper that turns a WidgetPreferencesStore into an AppComponent and rejects a
 * null result with NullPointerException.
 */
package app.widget;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RepositoryModule implements Factory {
    public static AppComponent provideRepository(WidgetPreferencesStore widgetPreferenceStore) {
        return Preconditions.checkNotNullFromProvides(WidgetModule.INSTANCE.provideStorageFromDeps(widgetPreferenceStore));
    }
}

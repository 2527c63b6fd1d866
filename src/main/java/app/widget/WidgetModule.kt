/*
 * Provider functions for widget storage that open one private SharedPreferences file named
 * "widget_pref". They wrap that file in ImplPreferenceStorage and expose it under two interface
 * types.
 */
package app.widget

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.calralia.util.prefs.ImplPreferenceStorage
import usecase.IsUserLoggedInUseCase
import storage.AuthStorage
import preferences.PreferenceStorage

internal object WidgetModule {

    fun provideSharedPreferences(app: Application): SharedPreferences =
        app.getSharedPreferences("widget_pref", Context.MODE_PRIVATE)

    /**
     * Each call builds a new ImplPreferenceStorage. This one and provideWidgetStorage return the
     * same class, typed as AuthStorage or PreferenceStorage.
     */
    fun providePreferenceStorage(
        sharedPreferences: SharedPreferences, isLoggedInUseCase: IsUserLoggedInUseCase,
    ): AuthStorage {
        return ImplPreferenceStorage(sharedPreferences, isLoggedInUseCase)
    }

    fun provideWidgetStorage(
        sharedPreferences: SharedPreferences, isLoggedInUseCase: IsUserLoggedInUseCase,
    ): PreferenceStorage {
        return ImplPreferenceStorage(sharedPreferences, isLoggedInUseCase)
    }

    /**
     * Returns deps unchanged, only widened to the AppComponent type.
     */
    fun provideStorageFromDeps(deps: WidgetPreferencesStore): AppComponent {
        return deps
    }
}

package qh;

import android.content.SharedPreferences;

import app.di2.DispatcherProvider;

/**
 * Written from the graph (pa.AppComponent's languageSettings): provides the language settings.
 */
public abstract class LanguageSettingsModule {
    public static sh.LanguageSettings provideLanguageSettings(DispatcherProvider dispatchers, SharedPreferences preferences) {
        return new sh.LanguageSettings(dispatchers, preferences);
    }
}

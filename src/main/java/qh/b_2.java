package qh;

import android.content.SharedPreferences;

import app.di2.DispatcherProvider;

/**
 * Written from the graph (pa.AppComponent's languageSettings): provides the language settings.
 */
public abstract class b_2 {
    public static sh.a_2 a(DispatcherProvider dispatchers, SharedPreferences preferences) {
        return new sh.a_2(dispatchers, preferences);
    }
}

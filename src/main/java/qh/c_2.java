package qh;

import android.content.SharedPreferences;

import app.di2.DispatcherProvider;
import featureflags.FeatureFlagChecker;

/**
 * Written from the graph (pa.AppComponent's languageRepository): provides the language repository.
 */
public abstract class c_2 {
    public static sh.c_2 a(FeatureFlagChecker featureFlags, DispatcherProvider dispatchers, SharedPreferences preferences) {
        return new sh.c_2(featureFlags, dispatchers, preferences);
    }
}

package qh;

import android.content.SharedPreferences;

import app.di2.DispatcherProvider;
import featureflags.FeatureFlagChecker;

/**
 * Written from the graph (pa.AppComponent's languageRepository): provides the language repository.
 */
public abstract class LanguageRepositoryModule {
    public static sh.LanguageRepository provideLanguageRepository(FeatureFlagChecker featureFlags, DispatcherProvider dispatchers, SharedPreferences preferences) {
        return new sh.LanguageRepository(featureFlags, dispatchers, preferences);
    }
}

// Written from the graph (pa.AppComponent's languageRepository, from qh.LanguageRepositoryModule): the language
// repository over the feature flags, dispatchers and the app's preferences; the graph hands it to th.LanguageViewModel
// and uses no member of it.
package sh

import android.content.SharedPreferences
import app.di2.DispatcherProvider
import featureflags.FeatureFlagChecker

class LanguageRepository(val featureFlags: FeatureFlagChecker, val dispatchers: DispatcherProvider, val preferences: SharedPreferences)

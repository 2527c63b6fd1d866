// Written from the graph (pa.AppComponent's languageRepository, from qh.c_2): the language repository over the
// feature flags, dispatchers and the app's preferences; the graph hands it to th.a_2 and uses no member of it.
package sh

import android.content.SharedPreferences
import app.di2.DispatcherProvider
import featureflags.FeatureFlagChecker

class c_2(val featureFlags: FeatureFlagChecker, val dispatchers: DispatcherProvider, val preferences: SharedPreferences)

// Written from the graph (pa.AppComponent's languageSettings, from qh.LanguageSettingsModule): the language settings
// over the app's preferences and dispatchers; the graph hands them to th.LanguageViewModel and uses no member of them.
package sh

import android.content.SharedPreferences
import app.di2.DispatcherProvider

class LanguageSettings(val dispatchers: DispatcherProvider, val preferences: SharedPreferences)

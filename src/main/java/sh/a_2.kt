// Written from the graph (pa.AppComponent's languageSettings, from qh.b_2): the language settings over the app's
// preferences and dispatchers; the graph hands them to th.a_2 and uses no member of them.
package sh

import android.content.SharedPreferences
import app.di2.DispatcherProvider

class a_2(val dispatchers: DispatcherProvider, val preferences: SharedPreferences)

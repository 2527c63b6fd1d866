package app.util

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The app's language code: the language the user picked for the app (AppCompat's application
 * locales, see [LocaleContextHelper]), else the device's. The graph builds it with no arguments
 * for the screens that format by language.
 */
class LanguageCodeHelper : Identifiable {
    override fun getIdentifier(): String =
        (AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()).language
}

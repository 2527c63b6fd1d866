package app.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * The language the user picked for the app, kept as AppCompat's application locales (which
 * AppCompat stores across restarts); empty means the device language applies.
 */
object LocaleContextHelper {

    /**
     * Takes a locale such as "en_US" or a language tag such as "en-US".
     */
    fun setLocale(locale: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale.replace("_", "-")))
    }

    fun resetLocale() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Null while no app language is chosen.
     */
    fun currentLanguageTag(): String? =
        AppCompatDelegate.getApplicationLocales().takeUnless { it.isEmpty }?.toLanguageTags()

    /**
     * A context whose resources use the chosen language; the context itself when none is chosen.
     */
    fun wrap(base: Context): Context {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) return base
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocales(android.os.LocaleList.forLanguageTags(locales.toLanguageTags()))
        return base.createConfigurationContext(configuration)
    }
}

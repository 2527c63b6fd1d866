/*
 * Reads the saved language code from shared preferences and substitutes a sentinel string when
 * none is stored.
 */
package com.calralia.common.io.prefs

import android.content.SharedPreferences

class LanguageCodePrefs(
    private val sharedPrefs: SharedPreferences,
) {


    val languageCode: String
        get() {
            val storedCode = if (sharedPrefs.contains(KEY_LANGUAGE_CODE)) {
                sharedPrefs.getString(KEY_LANGUAGE_CODE, null)
            } else {
                null
            }
            // Both a missing key and a stored null yield LANGUAGE_NOT_SET, so this getter never
            // returns null.
            return storedCode ?: LANGUAGE_NOT_SET
        }

    companion object {
        private const val KEY_LANGUAGE_CODE = "new_language_locale_code"
        private const val LANGUAGE_NOT_SET = "LANGUAGE_NOT_SET"
    }
}

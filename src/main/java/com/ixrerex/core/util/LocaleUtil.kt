package com.ixrerex.core.util

import android.content.Context
import android.content.res.Configuration
import com.ixrerex.core.R
import java.util.Locale

object LocaleUtil {

    /**
     * This is to check if valid localized resources are available in the sdk.
     * Returns true if valid resources are available otherwise returns false.
     */
    fun checkForLocalization(context: Context): Boolean {
        try {
            //load resources with default english locale
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.ENGLISH)
            val resources = context.createConfigurationContext(config).resources.getString(R.string
                    .ixrerex_idtype_pp)
            // The same text under English and under the current configuration means no translation
            // exists for the current locale.
            if (resources == context.resources.getString(R.string.ixrerex_idtype_pp)) {
                // Only a non-English device locale counts as unlocalized, since English text is
                // expected there.
                if (context.applicationContext.resources.configuration.locales[0]?.language != Locale.ENGLISH.language) {
                    return false
                }
            }
        } catch (exception: Exception) {
        }
        // A failure during the check is treated as localized.
        return true
    }

    fun getLocale(context: Context): Locale? {
        return if (checkForLocalization(context)) {
            context.applicationContext.resources.configuration.locales[0]
        } else {
            // Falls back to US English when the device language has no translations.
            Locale.US
        }
    }
}

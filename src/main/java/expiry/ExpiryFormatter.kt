package expiry

import app.localization.LocaleHolder
import app.localization.expiresOn
import app.util.DateLanguageFormatter
import com.calralia.sdk.model.SimUsage
import java.util.Locale

/**
 * The usage card's footer: when the usage's validity ends, as the app's other expiry dates show it
 * (DateLanguageFormatter, the day of the backend's timestamp); empty when it gives none. Written from
 * its callers.
 */
object ExpiryFormatter {
    fun format(usage: SimUsage): String =
        usage.expiredAt?.let { "${LocaleHolder.expiresOn} ${DateLanguageFormatter.format(it, Locale.getDefault().language)}" }.orEmpty()
}

package expiry

import app.localization.LocaleHolder
import app.localization.expiresOn
import com.calralia.sdk.model.SimUsage

/**
 * The usage card's footer: when the usage's validity ends, as the backend gives it; empty when it
 * gives none. Written from its callers.
 */
object ExpiryFormatter {
    fun format(usage: SimUsage): String = usage.expiredAt?.let { "${LocaleHolder.expiresOn} $it" }.orEmpty()
}

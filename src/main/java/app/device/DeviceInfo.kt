/*
 * Exposes device and locale values that are recomputed on every read from Build and the default
 * Locale, giving empty-string or fixed fallbacks instead of null.
 */
package app.device

import android.os.Build
import java.util.Currency
import java.util.Locale

object DeviceInfo {

    val Manufacturer: String
        get() = Build.MANUFACTURER ?: ""

    val CurrencyCode2: String
        get() = try {
            // Currency.getInstance throws IllegalArgumentException when the default locale has no
            // supported country, such as a bare language locale, and USD is returned in that case.
            Currency.getInstance(Locale.getDefault()).currencyCode
        } catch (e: IllegalArgumentException) {
            "USD"
        }

    val LanguageTag: String
        get() = Locale.getDefault().toLanguageTag()

    val Platform: String
        get() = "Android"

    val OsVersion: String
        get() = Build.VERSION.RELEASE ?: ""
}

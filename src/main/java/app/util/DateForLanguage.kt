// An order's date for display in the user's language; written from its caller, app.order.mapper.OrderUiMapper.
package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The backend's "yyyy-MM-dd HH:mm:ss" date as "dd MMM yyyy, HH:mm" in the language's locale (only the
 * language part of "en_US"/"en-US" counts), as the order list shows it; a mismatch throws ParseException.
 */
fun formatDateForLanguage(date: String, languageCode: String): String {
    val locale = Locale(languageCode.split("_", "-").first())
    return SimpleDateFormat("dd MMM yyyy, HH:mm", locale).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).parse(date)!!)
}

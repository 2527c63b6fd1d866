package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import java.util.Date
import java.util.Locale

/**
 * Reads the backend's "yyyy-MM-dd HH:mm:ss" dates (an order's createdAt); written from its callers.
 */
object DateLanguageFormatter {
    private val backendFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** The date as a local date-time, or null when it does not match the backend's format. */
    fun parseDate(date: String): LocalDateTime? = try {
        java.time.LocalDateTime.parse(date, backendFormat).toKotlinLocalDateTime()
    } catch (e: DateTimeParseException) {
        null
    }

    /**
     * The current time in epoch millis, written out and read back in the backend's format under the
     * language's locale, or null when it cannot be read back.
     */
    /** The language part of a language code ("pt_BR" and "pt-BR" give "pt"), for a date format's locale. */
    fun formatLocale(languageCode: String): String = languageCode.split("_", "-").first()

    /**
     * A date ("yyyy-MM-dd", anything after it ignored) as "dd/MM/yyyy" in the language's locale,
     * as the older tree's zenvedex date formatter shows it; an unparseable date throws ParseException.
     */
    fun format(date: String, languageCode: String): String {
        val locale = Locale(languageCode)
        return SimpleDateFormat("dd/MM/yyyy", locale).format(SimpleDateFormat("yyyy-MM-dd", locale).parse(date)!!)
    }

    fun toEpochMillis(languageCode: String): Long? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(languageCode.split("_", "-").first()))
        return try {
            format.parse(format.format(Date()))?.time
        } catch (e: ParseException) {
            null
        }
    }
}

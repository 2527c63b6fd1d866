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

    fun toEpochMillis(languageCode: String): Long? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(languageCode.split("_", "-").first()))
        return try {
            format.parse(format.format(Date()))?.time
        } catch (e: ParseException) {
            null
        }
    }
}

package app.util

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime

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
}

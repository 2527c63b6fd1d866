/*
 * Checks an order's creation time against the system clock: within the last day, or at least five
 * minutes old. Both return true when the time or its parse result is null.
 */
package app.packages3

import app.util.DateLanguageFormatter
import com.calralia.sdk.model.Order
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

internal fun Order.isRecent() = createdAt
    ?.let(DateLanguageFormatter::parseDate)
    ?.toInstant(TimeZone.currentSystemDefault())
    ?.let {
        // Created 23 hours ago gives true, 25 hours ago false.
        val dayFromNow = Clock.System.now() - 1.days
        it >= dayFromNow
    }
    ?: true

internal fun Order.isExpiringSoon() = createdAt
    ?.let(DateLanguageFormatter::parseDate)
    ?.let {
        // True when the parsed time is at least five minutes in the past.
        (it <= Clock.System.now().minus(5.minutes).toLocalDateTime(TimeZone.currentSystemDefault()))
    }
    ?: true

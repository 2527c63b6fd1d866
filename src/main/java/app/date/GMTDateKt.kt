/*
 * Shifts a GMTDate by a millisecond offset, negative for earlier, by rebuilding it from timestamp
 * plus millis.
 */
package app.date

import io.ktor.util.date.GMTDate

internal fun GMTDate.plusMillis(millis: Long): GMTDate = GMTDate(timestamp = timestamp + millis)

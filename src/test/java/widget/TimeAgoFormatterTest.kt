/*
 * Checks TimeAgoFormatter.formatTimeAgo on timestamps set relative to the current clock: its
 * steps, that it accepts seconds as well as milliseconds, and when it gives null.
 */
package widget

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TimeAgoFormatterTest {

    private val minute = 60_000L
    private fun ago(millis: Long) = TimeAgoFormatter.formatTimeAgo(System.currentTimeMillis() - millis)

    @Test
    fun widgetLastUpdateStepsThroughMinutesHoursAndDays() {
        assertEquals("just now", ago(10_000L))
        // 150 s is 2.5 minutes and shows as "2m", so minutes round down.
        assertEquals("2m ago", ago(150_000L))
        assertEquals("1h ago", ago(60 * minute))
        assertEquals("3h ago", ago(3 * 60 * minute + minute))
        // 30 hours ago gives "yesterday" rather than an hour count.
        assertEquals("yesterday", ago(30 * 60 * minute))
        assertEquals("3d ago", ago(3 * 24 * 60 * minute + minute))
    }

    @Test
    fun secondsAreReadAsSecondsAndFutureOrZeroGiveNoText() {
        // Divided by 1000 this is seconds since the epoch, and it must still read as five minutes
        // ago.
        val fiveMinutesAgoInSeconds = (System.currentTimeMillis() - 5 * minute - 1_000L) / 1000L
        assertEquals("5m ago", TimeAgoFormatter.formatTimeAgo(fiveMinutesAgoInSeconds))
        assertNull(TimeAgoFormatter.formatTimeAgo(System.currentTimeMillis() + 10 * minute))
        // Zero gives null, like a future time.
        assertNull(TimeAgoFormatter.formatTimeAgo(0L))
    }
}

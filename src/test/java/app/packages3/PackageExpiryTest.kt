/*
 * Checks the two time tests on an order's creation date, isExpiringSoon and isRecent, against a
 * far past date, a far future date, times one minute and one hour back, and null or unreadable
 * dates.
 */
package app.packages3

import com.calralia.sdk.model.Order
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PackageExpiryTest {

    /**
     * Only the creation time varies between orders; every other field is fixed or null.
     */
    private fun order(createdAt: String?) =
        Order(1, "C1", null, null, null, null, null, createdAt, null, null, null, null, null)

    @Test
    fun pendingOrderExpiresOnceWithinFiveMinutesOrPast() {
        assertTrue(order("2020-01-05 14:30:00").isExpiringSoon())
        assertFalse(order("2999-01-01 00:00:00").isExpiringSoon())
    }

    @Test
    fun recencyComparesTheCreationTimeWithADayFromNow() {
        assertFalse(order("2020-01-05 14:30:00").isRecent())
        assertTrue(order("2999-01-01 00:00:00").isRecent())
    }

    @Test
    fun anOrderOfAMinuteAgoIsStillInProgressAndARefundOfAnHourAgoIsRecent() {
        // Uses the same yyyy-MM-dd HH:mm:ss pattern as the fixed dates, in the local zone, so the
        // parsed time lies just before now.
        fun minutesAgo(minutes: Long) = LocalDateTime.now().minusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // A minute-old order is not yet expiring, so the cut-off lies further back than one
        // minute.
        assertFalse(order(minutesAgo(1)).isExpiringSoon())
        assertTrue(order(minutesAgo(60)).isRecent())
    }

    @Test
    fun missingOrUnreadableDatesCountAsRecentAndExpiringSoon() {
        // A null, a slash-separated day-first date and an empty string all make both checks true,
        // so a time that can't be read counts as recent and as expiring.
        listOf(null, "05/01/2020", "").forEach {
            assertTrue(order(it).isRecent())
            assertTrue(order(it).isExpiringSoon())
        }
    }
}

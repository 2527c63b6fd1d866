/*
 * Tests IdentityStatusFormatter's label, countdown and date helpers on
 * IdentityAuthenticationStatus values. Expiry times are built relative to now, in UTC and to the
 * minute, so the counts hold only if the formatter reads them as UTC and truncates partial units.
 * A missing expiry or text that doesn't parse gives a null count, and an unparsable update date is
 * returned unchanged.
 */
package app.identity2

import app.util.Identifiable
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IdentityStatusFormatterTest {

    /**
     * Supplies the en_US locale tag, which decides the month names in formatted dates.
     */
    private val english = Identifiable { "en_US" }

    /**
     * Formats now plus the given minutes as "yyyy-MM-dd HH:mm" in UTC, dropping the seconds.
     */
    private fun expiringIn(minutes: Long) = IdentityAuthenticationStatus.createUnknownKyc().copy(
        expiry = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + minutes * 60_000)),
    )

    @Test
    fun eachVerificationStatusHasItsOwnLabel() {
        val labels = VerificationStatus.values().associateWith { IdentityStatusFormatter.getStatusLabel(it) }

        assertEquals("Verifying", labels[VerificationStatus.PENDING])
        assertEquals("Verified", labels[VerificationStatus.APPROVED])
        assertEquals("Not Verified", labels[VerificationStatus.NOT_VERIFIED])
        assertEquals("Destination address is required.", labels[VerificationStatus.DESTINATION_ADDRESS_MISSING])
        // No two statuses share a label: the count of distinct labels equals the count of
        // statuses.
        assertEquals(VerificationStatus.values().size, labels.values.toSet().size)
    }

    @Test
    fun remainingTimeIsCountedInUtcAndTruncatedTowardZero() {
        // 90 minutes is 1.5 hours and reads as 1, while -150 minutes is -2.5 hours and reads as
        // -2. -30 minutes reads as 0, so rounding goes toward zero, not down.
        assertEquals(1, IdentityStatusFormatter.getExpiryRemainingHours(expiringIn(90), english))
        assertEquals(-2, IdentityStatusFormatter.getExpiryRemainingHours(expiringIn(-150), english))
        assertEquals(0, IdentityStatusFormatter.getExpiryRemainingHours(expiringIn(-30), english))
        // The expiry has no seconds, so 45 minutes ahead reads as 44 or 45 whole minutes.
        assertEquals(true, IdentityStatusFormatter.getExpiryRemainingMinutes(expiringIn(45), english) in 44..45)
    }

    @Test
    fun missingOrUnreadableDatesGiveNoTimeAndTheRawUpdateText() {
        val unreadable = IdentityAuthenticationStatus.createUnknownKyc().copy(expiry = "soon", updatedAt = "yesterday")

        // The unknown-KYC status has no expiry, so there are no hours to count.
        assertNull(IdentityStatusFormatter.getExpiryRemainingHours(IdentityAuthenticationStatus.createUnknownKyc(), english))
        assertNull(IdentityStatusFormatter.getExpiryRemainingMinutes(unreadable, english))
        assertEquals("yesterday", IdentityStatusFormatter.getFormattedUpdatedDate(unreadable, english))
        // A readable "yyyy-MM-dd HH:mm" update time is rewritten as day, short English month, year
        // and 24-hour time.
        assertEquals(
            "01 May 2024, 12:30",
            IdentityStatusFormatter.getFormattedUpdatedDate(unreadable.copy(updatedAt = "2024-05-01 12:30"), english),
        )
    }
}

/*
 * Checks CardExpiryValidator against a fixed Calendar. A card stays valid through its whole expiry
 * month, out-of-range months and a far-off year are refused, and two-digit years are expanded
 * relative to the current year.
 */
package app.util4

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardExpiryValidatorTest {

    /**
     * The month is 1-based here and shifted to Calendar's 0-based month; day 15 sits mid-month.
     */
    private fun at(year: Int, month: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, 15) }

    @Test
    fun validThroughTheExpiryMonth() {
        val now = at(2026, 12)
        assertTrue(CardExpiryValidator.isExpiryValidAt(12, 2026, now))
        assertFalse(CardExpiryValidator.isExpiryValidAt(11, 2026, now))
        assertFalse(CardExpiryValidator.isExpiryValidAt(1, 2025, now))
        assertTrue(CardExpiryValidator.isExpiryValidAt(1, 2027, now))
    }

    @Test
    fun rejectsMonthOrYearOutOfRange() {
        val now = at(2026, 1)
        assertFalse(CardExpiryValidator.isExpiryValidAt(13, 2030, now))
        assertFalse(CardExpiryValidator.isExpiryValidAt(0, 2030, now))
        assertFalse(CardExpiryValidator.isExpiryValidAt(5, 9981, now))
    }

    @Test
    fun twoDigitYearsMoveAcrossTheCenturyNearItsEdges() {
        // At 2095, 05 becomes 2105; at 2015, 95 becomes 1995; at 2025, 27 stays in the same
        // century as 2027.
        assertEquals(2105, CardExpiryValidator.expandYearAt(5, at(2095, 1)))
        assertEquals(1995, CardExpiryValidator.expandYearAt(95, at(2015, 1)))
        assertEquals(2027, CardExpiryValidator.expandYearAt(27, at(2025, 1)))
    }
}

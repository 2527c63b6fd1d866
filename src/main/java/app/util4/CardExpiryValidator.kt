/*
 * Checks card expiry dates against a reference calendar. Two-digit years are first expanded into
 * the century nearest the reference year, and a card stays valid through its whole expiry month.
 */
package app.util4

import java.util.Calendar

object CardExpiryValidator {

    private const val CUT_OFF = 20

    private const val CENTURY_SPAN = 100

    @JvmStatic
    fun isExpiryValid(
        month: Int,
        year: Int
    ): Boolean {
        // Inputs below 100 are treated as two-digit years, so in 2024 an input of 27 becomes 2027.
        val validatedYear = if (year < 100) expandYear(year) else year
        return isExpiryValidAt(month, validatedYear, Calendar.getInstance())
    }

    @JvmStatic
    fun isExpiryValidAt(
        month: Int,
        year: Int,
        referenceCalendar: Calendar
    ): Boolean {
        if (month !in 1..12 || year !in 0..9980) return false

        val currentYear = referenceCalendar.get(Calendar.YEAR)
        if (year < currentYear) return false
        if (year > currentYear) return true

        // Calendar months are zero-based, hence the plus one; in March 2024 a card expiring 3/2024
        // still passes.
        return month >= (referenceCalendar.get(Calendar.MONTH) + 1)
    }

    fun expandYear(
        yearInTwoDigit: Int
    ): Int {
        return expandYearAt(yearInTwoDigit, Calendar.getInstance())
    }

    // Moves to the neighbouring century when the two-digit year lies across a century boundary.
    fun expandYearAt(
        yearInTwoDigit: Int,
        referenceCalendar: Calendar
    ): Int {
        val currentYear = referenceCalendar.get(Calendar.YEAR)
        var currentCentury = currentYear / CENTURY_SPAN
        val currentDecade = currentYear % CENTURY_SPAN
        // In 2095 an input of 5 maps to 2105, and in 2003 an input of 95 maps to 1995; any other
        // input keeps the current century.
        if (currentDecade > 80 && yearInTwoDigit < CUT_OFF) {
            currentCentury++
        } else if (currentDecade < CUT_OFF && yearInTwoDigit > 80) {
            currentCentury--
        }
        return currentCentury * CENTURY_SPAN + yearInTwoDigit
    }

}

/*
 * Checks the Float extensions that format money and data amounts: the dollar prefix, decimals,
 * thousands separators and where the sign goes.
 */
package com.calvania.calralia.util

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatterTest {
    @Test
    fun wholePricesDropTheirDecimalsUnlessZenvedex() {
        // The flag forces two decimals: false drops them from a whole amount, and true keeps them,
        // giving "US$5.00".
        assertEquals("US$5", 5f.displayMoney(false))
        assertEquals("US$5.00", 5f.displayMoney(true))
        // A fractional amount keeps two decimals even with false, and thousands get a comma.
        assertEquals("US$1,234.50", 1234.5f.displayMoney(false))
    }

    @Test
    fun theSignComesBeforeTheSymbol() {
        assertEquals("-$3.50", (-3.5f).displayMoneyOnlyDollar(false))
        assertEquals("-3.50", (-3.5f).displayMoneyNotDollar(false))
    }

    @Test
    fun dataAmountsInGigabytes() {
        // A whole gigabyte count loses its decimals, while 1.5 shows as "1.50".
        assertEquals("2 GB", 2f.displayData())
        assertEquals("1.50 GB", 1.5f.displayData())
    }
}

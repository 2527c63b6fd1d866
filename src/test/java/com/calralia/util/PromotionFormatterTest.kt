/*
 * Checks Promotion.displayPrice for both promotion kinds. A legacy promotion's plain price string
 * is formatted as US dollars with grouping and two decimals. A multicurrency promotion returns its
 * Price's formatted text as it is.
 */
package com.calralia.util

import com.calralia.model.Price
import com.calralia.model.Promotion
import com.calralia.sdk.model.Currency
import org.junit.Assert.assertEquals
import org.junit.Test

class PromotionFormatterTest {

    @Test
    fun legacyPriceKeepsItsCentsInDollarsWhileMulticurrencyComesFormatted() {
        val legacy = Promotion.Legacy(1, "Sale", "USD", "10", "active", "2024-03-01", "2024-03-07", 7, "1234.5")
        val whole = legacy.copy(price = "5")
        val multi = Promotion.Multicurrency(
            1, "Sale", "EUR", "10", "active", "2024-03-01", "2024-03-07", 7,
            Price("4.50", 450, "€4.50", Currency.Regular("EUR", "€")),
        )

        // "1234.5" gains a thousands separator and a second decimal, and "5" gains both decimals.
        assertEquals("US$1,234.50", legacy.displayPrice())
        assertEquals("US$5.00", whole.displayPrice())
        assertEquals("€4.50", multi.displayPrice())
    }
}

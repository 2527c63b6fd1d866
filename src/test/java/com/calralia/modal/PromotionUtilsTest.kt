/*
 * Parses Promotion end dates with microsecond fractions and either a "Z" or a numeric zone into
 * Dates, and checks that a date without a time fails.
 */
package com.calralia.modal

import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Promotion
import java.text.ParseException
import org.junit.Assert.assertEquals
import org.junit.Test

class PromotionUtilsTest {

    /**
     * Only endDate varies between calls.
     */
    private fun promotion(endDate: String) = Promotion(
        id = 1, name = "Sale", currency = "EUR", discount = "10", status = "active",
        startDate = "2024-03-01T00:00:00.000000Z", endDate = endDate, packageId = 7,
        price = Price("4.50", 450, "€4.50", Currency.Regular("EUR", "€")),
    )

    @Test
    fun endDateWithZuluOrNumericZoneParsesToTheSameInstant() {
        val zulu = promotion("2024-03-07T10:15:30.000000Z").parseDate()!!
        // 12:15:30 at +0200 is 10:15:30 UTC, so both strings must give the same instant.
        val offset = promotion("2024-03-07T12:15:30.000000+0200").parseDate()!!

        // 2024-03-07T10:15:30Z is 1709806530 seconds after the epoch: 66 days into 2024
        // (1709769600) plus 36930 seconds.
        assertEquals(1709806530000L, zulu.time)
        assertEquals(zulu, offset)
    }

    @Test(expected = ParseException::class)
    fun endDateWithoutTimeThrows() {
        // Fails with ParseException rather than returning null.
        promotion("2024-03-07").parseDate()
    }
}

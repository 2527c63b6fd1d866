/*
 * Checks the ranking helpers on both NextRanking kinds. amountGap is what is left to reach the
 * next ranking, and determineProgressValues is the paid share as a whole percent. currency is the
 * next ranking's currency, and falls back to USD when there is none. A missing amount or a missing
 * next ranking gives zero instead of failing.
 */
package com.calralia.util

import com.calralia.model.Image
import com.calralia.model.NextRanking
import com.calralia.model.Price
import com.calralia.model.Ranking
import com.calralia.sdk.model.Currency
import org.junit.Assert.assertEquals
import org.junit.Test

class RankingFormatterTest {

    private fun ranking(next: NextRanking?) =
        Ranking(1, "Silver", "silver", "#000000", "#FFFFFF", Image(1, 1, ""), 5.0, next)

    /**
     * The formatted text is the amount with € in front, so displayRemainingAmount can be seen
     * passing it through: "60" shows as €60, with no decimals added.
     */
    private fun eur(amount: String) = Price(amount, 0, "€$amount", Currency.Regular("EUR", "€"))

    @Test
    fun legacyNextRankingGivesGapProgressAndUsDollars() {
        val legacy = NextRanking.Legacy("Gold", amount = 50.0, paidAmount = 20.0)
        val ranking = ranking(legacy)

        assertEquals(30.0, ranking.amountGap(), 0.0)
        // Progress is paid over target as a percent: 20 / 50 = 40. The gap is 50 − 20 = 30.
        assertEquals(40, ranking.determineProgressValues())
        assertEquals("USD", ranking.currency())
        assertEquals("US$30.00", legacy.displayRemainingAmount())
        assertEquals("30.00", legacy.displayRemainingAmountWithNoCurrency())
    }

    @Test
    fun missingAmountsOrRankingGiveZero() {
        // A missing paid amount gives a zero gap, and a missing target gives zero progress, not a
        // division failure.
        assertEquals(0.0, ranking(NextRanking.Legacy("Gold", 50.0, null)).amountGap(), 0.0)
        assertEquals(0, ranking(NextRanking.Legacy("Gold", null, 20.0)).determineProgressValues())
        assertEquals(0.0, ranking(null).amountGap(), 0.0)
        assertEquals("USD", ranking(null).currency())
    }

    @Test
    fun multicurrencyNextRankingReadsItsPrices() {
        val next = NextRanking.MultiCurrency("Gold", eur("80"), eur("20"), eur("60"))
        val ranking = ranking(next)

        assertEquals(60.0, ranking.amountGap(), 0.0)
        // 20 paid of 80 gives 25. The gap of 60 equals 80 minus 20.
        assertEquals(25, ranking.determineProgressValues())
        assertEquals("EUR", ranking.currency())
        assertEquals("€60", next.displayRemainingAmount())
    }
}

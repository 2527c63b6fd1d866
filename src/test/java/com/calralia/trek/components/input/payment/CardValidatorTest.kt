/*
 * Checks the card-entry string validators, which return Either.Right with the accepted text or
 * Left(Cancellation.ValueInvariant). It also checks CardInfo's masked toString and detecting the
 * card scheme from a partly typed number.
 */
package com.calralia.trek.components.input.payment

import app.card.CardScheme
import app.card.detectCardBrand
import arrow.core.Either
import checkout2.CardInfo
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import result.Cancellation

class CardValidatorTest {

    private val invalid = Either.Left(Cancellation.ValueInvariant)

    @Test
    fun cardNumbersOfFifteenDigitsOrMoreMustPassLuhn() {
        // Luhn on 4242424242424242: doubling every second digit from the right gives eight 8s and
        // eight 2s, and 64 + 16 = 80 is a multiple of 10. Ending in 1 instead gives 79, which
        // fails.
        assertEquals(Either.Right("4242424242424242"), "4242424242424242".validateWith())
        assertEquals(invalid, "4242424242424241".validateWith())
        // 4242 passes the same way: 2 + 8 + 2 + 8 = 20.
        assertEquals(Either.Right("4242"), "4242".validateWith())
    }

    @Test
    fun shorterCardNumbersMustPassLuhnToo() {
        // 1234 fails: from the right, 4 + 3×2 + 2 + 1×2 = 14.
        assertEquals(invalid, "1234".validateWith())
    }

    @Test
    fun cvcAndHolderChecks() {
        assertEquals(Either.Right("123"), "123".validateCvc())
        assertEquals(Either.Right("1234"), "1234".validateCvc())
        assertEquals(invalid, "12".validateCvc())
        assertEquals(invalid, "12a".validateCvc())
        assertEquals(invalid, "  ".validateNotBlank())
    }

    @Test
    fun expiryIsMonthThenYearAndNotInThePast() {
        // Taking next year's last two digits keeps the valid expiry in the future whenever the
        // test runs.
        val next = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100
        val text = "07" + "%02d".format(next)
        assertEquals(Either.Right(Month(7) to Year(next)), text.validateExpiry())
        // 0120 is month 01 of year 20, which is in the past; month 13 does not exist, and a
        // three-character text is not month then year.
        assertEquals(invalid, "0120".validateExpiry())
        assertEquals(invalid, ("13" + "%02d".format(next)).validateExpiry())
        assertEquals(invalid, "726".validateExpiry())
    }

    @Test
    fun cardInfoPrintsNeitherCvvNorTheFullNumber() {
        val info = CardInfo("987", "4242424242424242", Month(7), Year(30), "Ada", false).toString()
        // toString leaves out the CVV and shows the number as twelve asterisks followed by its
        // last four digits.
        assertFalse(info.contains("987") || info.contains("42424242"))
        assertEquals(true, info.contains("************4242"))
    }

    @Test
    fun schemeIsReadFromThePartNumberAsTyped() {
        // Spaces in the typed number are accepted. 62 alone gives UNKNOWN, while a full number
        // beginning 62 gives UNION_PAY.
        assertEquals(CardScheme.VISA, detectCardBrand("4111 1111"))
        assertEquals(CardScheme.AMEX, detectCardBrand("3412"))
        assertEquals(CardScheme.MASTERCARD, detectCardBrand("2221"))
        assertEquals(CardScheme.UNION_PAY, detectCardBrand("6212345678901234"))
        assertEquals(CardScheme.UNKNOWN, detectCardBrand("62"))
    }
}

/*
 * Checks CreditCardFormatter's masked numbers and expiry text for an American Express card, a Visa
 * card and a card with no expiry or digits.
 */
package app.payment.card

import com.calralia.sdk.model.CreditCard
import org.junit.Assert.assertEquals
import org.junit.Test

class CreditCardFormatterTest {

    private val amex = CreditCard(id = 1, brand = "American Express", expMonth = "04", expYear = "27", lastFourDigits = "0005")
    private val visa = CreditCard(id = 2, brand = "Visa", expMonth = "11", expYear = "30", lastFourDigits = "4242")

    @Test
    fun americanExpressIsMaskedFourSixFiveAndOtherBrandsFourFourFourFour() {
        // American Express is masked in groups of 4, 6 and 5 characters, so one star comes before
        // the four digits in the last group. Visa uses four groups of four.
        assertEquals("**** ****** *0005", CreditCardFormatter.getFormattedMaskedNumber(amex))
        assertEquals("**** **** **** 4242", CreditCardFormatter.getFormattedMaskedNumber(visa))
        assertEquals("**** *0005", CreditCardFormatter.getMaskedLastFour(amex))
        assertEquals("**** 4242", CreditCardFormatter.getMaskedLastFour(visa))
    }

    @Test
    fun expiryJoinsMonthAndYearAndACardWithoutThemShowsOnlyTheSlash() {
        assertEquals("04/27", CreditCardFormatter.getExpiryText(amex))
        assertEquals("11 / 30", CreditCardFormatter.getExpiryText(visa, spacedSlash = true))
        // With no month, year or digits, only the slash remains, and the masked last four is just
        // the star prefix with its trailing space.
        assertEquals("/", CreditCardFormatter.getExpiryText(CreditCard(id = 3)))
        assertEquals("**** ", CreditCardFormatter.getMaskedLastFour(CreditCard(id = 3)))
    }
}

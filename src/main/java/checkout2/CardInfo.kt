/*
 * Holds entered card details; its string form hides the CVV and all but the last four card digits.
 */
package checkout2

import com.calralia.trek.components.input.payment.Month
import com.calralia.trek.components.input.payment.Year

data class CardInfo(
    val cvv: String,
    val cardNumber: String,
    val expireMonth: Month,
    val expireYear: Year,
    val cardHolder: String,
    val shouldSaveCard: Boolean
) {
    override fun toString() =
        "CardInfo(cvv=***, cardNumber=${maskedCardNumber()}, expireMonth=$expireMonth, expireYear=$expireYear, cardHolder=$cardHolder, shouldSaveCard=$shouldSaveCard)"

    /**
     * Example: a 16-digit number prints as twelve stars plus its last four digits, and four or
     * fewer digits print as all stars.
     */
    private fun maskedCardNumber(): String =
        if (cardNumber.length > 4) "*".repeat(cardNumber.length - 4) + cardNumber.takeLast(4)
        else "*".repeat(cardNumber.length)
}

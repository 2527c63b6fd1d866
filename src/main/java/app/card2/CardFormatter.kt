/*
 * Maps an SDK credit card to the on-screen card row. The title comes from the alias or the masked
 * last four digits, the caption from the expiry with MM/YY placeholders, and the scheme from the
 * brand string.
 */
package app.card2

import app.card.CardScheme
import app.checkout.components.ScreenInfo
import com.calralia.sdk.model.CreditCard
import java.util.Locale

/**
 * The alias wins when present. Otherwise last four 1234 gives "Card *1234", and missing digits
 * give "Card ****".
 */
private fun CreditCard.formatTitle(): String = alias ?: Locale.getDefault().let {
    String.format(
        it,
        "%s %s%s",
        "Card",
        "*",
        lastFourDigits ?: "***"
    )
}

/**
 * Matching is exact and case-sensitive, so "VISA", null or any other string becomes UNKNOWN.
 */
private fun String?.toCardBrand() = when (this) {
    "visa" -> CardScheme.VISA
    "mastercard" -> CardScheme.MASTERCARD
    "amex" -> CardScheme.AMEX
    "unionpay" -> CardScheme.UNION_PAY
    "jcb" -> CardScheme.JCB
    else -> CardScheme.UNKNOWN
}

internal fun CreditCard.toCardUiModel(selected: Boolean = false): ScreenInfo.CardInfo = ScreenInfo.CardInfo(
    internalId = id,
    cardId = cardId.orEmpty(),
    isSelected = selected,
    alias = alias,
    title = formatTitle(),
    caption = "${expMonth ?: "MM"} / ${expYear ?: "YY"}",
    schema = brand.toCardBrand(),
)

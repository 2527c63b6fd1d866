/*
 * Builds Compose visual transformations for card entry: detectCardBrand picks a CardScheme from
 * the digits, getCardBrandResId maps that scheme to an icon, and the two formatters insert display
 * spaces. Each formatter's OffsetMapping translates cursor positions between the raw text and the
 * spaced text. Both formatters cut the raw text to a fixed length before adding spaces.
 */
package app.card

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import app.icons.CardIcons

/** Resolves the card brand icon for the given scheme. */
fun CardScheme.getCardBrandResId(): Int {
    return when (this) {
        CardScheme.VISA -> CardIcons.visa
        CardScheme.MASTERCARD -> CardIcons.mastercard
        CardScheme.AMEX -> CardIcons.amex
        CardScheme.UNION_PAY -> CardIcons.unionPay
        CardScheme.JCB -> CardIcons.jcb
        CardScheme.UNKNOWN -> CardIcons.generic
    }
}

/** Detects the card scheme from the provided number. */
fun detectCardBrand(cardNumber: String): CardScheme {
    // Spaces are stripped first, then the schemes are tried in order. Amex, visa and mastercard
    // match any run of digits that starts with their prefix, while union pay needs 62 followed by
    // 14 to 17 more digits, so "6212" gives UNKNOWN.
    val amexRegex = Regex("^3[47][0-9]{0,}$")
    val visaRegex = Regex("^4[0-9]{0,}$")
    val masterCardRegex = Regex(
        "^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)[0-9]{0,}$",
    )
    val unionRegex = Regex("^(62[0-9]{14,17})$")
    val cleanNumber = cardNumber.replace(" ", "")

    return when {
        amexRegex.matches(cleanNumber) -> CardScheme.AMEX
        visaRegex.matches(cleanNumber) -> CardScheme.VISA
        masterCardRegex.matches(cleanNumber) -> CardScheme.MASTERCARD
        unionRegex.matches(cleanNumber) -> CardScheme.UNION_PAY
        else -> CardScheme.UNKNOWN
    }
}

/** Formats PAN grouping as 4-4-4-4. */
fun formatGroupedByFour(
    text: AnnotatedString,
): TransformedText {
    val trimmed = if (text.text.length >= limit) {
        text.text.substring(IntRange(0, limit - 1))
    } else {
        text.text
    }
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // A space follows every fourth character except the sixteenth, so "12345678" becomes "1234
        // 5678 " with a trailing space.
        if (i % 4 == 3 && i != limit - 1) out += " "
    }

    val cardOffset = object : OffsetMapping {
        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 4) return offset
            if (offset <= 9) return offset - 1
            if (offset <= 14) return offset - 2
            if (offset <= 19) return offset - 3
            return limit
        }

        // Each full group of four before the cursor adds one space, so original offset 5 maps to
        // 6, and any offset past 16 clamps to 19.
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 3) return offset
            if (offset <= 7) return offset + 1
            if (offset <= 11) return offset + 2
            if (offset <= 16) return offset + 3
            return limit + 3
        }
    }

    return TransformedText(AnnotatedString(out), cardOffset)
}

/** Maximum supported characters for the common card formats. */
private const val limit = 16

/** Formats AMEX PAN grouping as 4-6-5. */
fun formatAmexNumber(
    text: AnnotatedString,
): TransformedText {
    // This local value shadows the file-level limit of 16, because amex numbers have 15 digits
    // grouped 4-6-5, so "378282246310005" shows as "3782 822463 10005".
    val limit = 15
    val trimmed = if (text.text.length >= limit) {
        text.text.substring(IntRange(0, limit - 1))
    } else {
        text.text
    }
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        if (i == 3 || i == 9) out += " "
    }

    val amexOffset = object : OffsetMapping {
        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 4) return offset
            if (offset <= 11) return offset - 1
            if (offset <= limit + 2) return offset - 2
            return limit
        }

        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 3) return offset
            if (offset <= 9) return offset + 1
            if (offset <= limit) return offset + 2
            return limit + 2
        }
    }

    return TransformedText(AnnotatedString(out), amexOffset)
}

package app.card

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/** Formats the input text as `MM / YY`. */
fun formatExpiry(text: AnnotatedString): TransformedText {
    // Keeps at most 4 characters and joins pairs with " / ". For example, "1225" becomes "12 /
    // 25".
    val digits = text.text.take(4).chunked(2).joinToString(" / ")
    val expiryOffset = object : OffsetMapping {
        // The separator adds 3 characters, so offsets past it shift back by 3.
        override fun transformedToOriginal(offset: Int): Int =
            when {
                offset in firstRange -> offset
                offset in thirdRange -> (offset - 3).coerceAtLeast(2)
                else -> offset
            }

        // Year digits move forward by the 3-character separator.
        override fun originalToTransformed(offset: Int): Int =
            when {
                offset in firstRange -> offset
                offset in secondRange -> offset + 3
                else -> offset
            }
    }
    return TransformedText(AnnotatedString(digits), expiryOffset)
}

/** Offsets of the month digits, unchanged by the separator. */
private val firstRange = 1..2

/** Input offsets of the year digits. */
private val secondRange = 3..4

/** Transformed offsets from the separator to the end. */
private val thirdRange = 3..8

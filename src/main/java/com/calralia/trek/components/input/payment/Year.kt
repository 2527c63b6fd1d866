/*
 * Year wraps a two-digit year. Invoking the companion with a four-character MMYY string parses its
 * last two characters, so "1227" gives Year(27), and text that is not a number raises
 * ValueInvariant.
 */
package com.calralia.trek.components.input.payment

import arrow.core.Either
import arrow.core.raise.either
import result.Cancellation

@JvmInline
value class Year(val year: Int) {
    companion object {
        operator fun invoke(date: String): Either<Cancellation, Year> = either {
            if (date.length != 4) raise(Cancellation.ValueInvariant)
            val yearStr = date.substring(2, 4)
            val y = yearStr.toIntOrNull() ?: raise(Cancellation.ValueInvariant)
            // Ensure year is non-negative => 00..99
            if (y !in 0..99) raise(Cancellation.ValueInvariant)
            Year(y)
        }
    }
}

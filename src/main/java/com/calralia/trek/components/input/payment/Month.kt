/*
 * Month wraps a month number. Invoking the companion with a four-character MMYY string reads its
 * first two characters and returns a Month only for 1 through 12; anything else raises
 * ValueInvariant.
 */
package com.calralia.trek.components.input.payment

import arrow.core.Either
import arrow.core.raise.either
import result.Cancellation

@JvmInline
value class Month(val month: Int) {
    companion object {
        operator fun invoke(date: String): Either<Cancellation, Month> = either {
            if (date.length != 4) raise(Cancellation.ValueInvariant)
            val monthStr = date.substring(0, 2)
            val m = monthStr.toIntOrNull() ?: raise(Cancellation.ValueInvariant)
            if (m !in 1..12) raise(Cancellation.ValueInvariant)
            Month(m)
        }
    }
}

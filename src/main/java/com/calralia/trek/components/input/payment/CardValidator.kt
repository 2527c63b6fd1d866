/*
 * Validates payment card input: a Luhn checksum for the card number, a CVC of three or four
 * digits, non-blank text, and a four-character MMYY expiry that is parsed through Month and Year
 * and compared with the current month. Each check runs in an Arrow either block, returning the
 * input on success or raising Cancellation.ValueInvariant at the first failed rule.
 */
package com.calralia.trek.components.input.payment

import arrow.core.Either
import arrow.core.raise.either
import result.Cancellation
import java.util.Calendar

// Luhn algorithm
private fun isLuhnValid(value: String): Boolean {
    var sum = 0
    var s1 = value.length - 1
    while (s1 >= 0) {
        sum += value[s1] - '0'
        s1 -= 2
    }

    var s2 = value.length - 2
    while (s2 >= 0) {
        // Every second digit from the right is doubled, and 9 is taken off results above 9. For
        // "18", the first loop adds 8 and this one adds 2, so the sum is 10 and the number passes.
        var digit = 2 * (value[s2] - '0')
        if (digit > 9) {
            digit -= 9
        }
        sum += digit
        s2 -= 2
    }

    // Non-digit characters are not rejected here.
    return sum % 10 == 0
}

val defaultCardValidation: (String) -> Boolean = { value -> isLuhnValid(value) }

fun String.validateWith(cardValidation: (String) -> Boolean = defaultCardValidation): Either<Cancellation, String> = either {
    val value = this@validateWith
    if (!cardValidation(value)) raise(Cancellation.ValueInvariant)
    value
}

fun String.validateCvc(): Either<Cancellation, String> = either {
    val value = this@validateCvc
    if (value.length != 3 && value.length != 4) raise(Cancellation.ValueInvariant)
    val allDigits = value.all { it.isDigit() }
    if (!allDigits) raise(Cancellation.ValueInvariant)
    value
}

fun String.validateNotBlank(): Either<Cancellation, String> = either {
    val value = this@validateNotBlank
    if (value.isBlank()) raise(Cancellation.ValueInvariant)
    value
}

fun String.validateExpiry(): Either<Cancellation, Pair<Month, Year>> = either {
    val value = this@validateExpiry
    if (value.length != 4) raise(Cancellation.ValueInvariant)
    val month = Month(value).bind().month
    val year = Year(value).bind().year

    val now = Calendar.getInstance()
    // Only the last two digits of the year are compared, which matches the two-digit Year parsed
    // from the input.
    val nowYear2 = now.get(Calendar.YEAR) % 100
    // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 range that Month uses.
    val nowMonth = now.get(Calendar.MONTH) + 1

    // Expired if year < nowYear2 OR (same year but month < nowMonth)
    if (year < nowYear2 || (year == nowYear2 && month < nowMonth)) raise(Cancellation.ValueInvariant)

    Month(month) to Year(year)
}

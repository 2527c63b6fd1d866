/*
 * Checks PasswordValidator's five rules: at least eight characters, and one each of uppercase,
 * lowercase, digit and symbol. They are tested through isValid, through evaluate's ordered list of
 * pass flags and labels, and through an empty validator that accepts anything.
 */
package com.calralia.trek.components.input.password

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordValidatorTest {

    private val validator = PasswordValidator()

    @Test
    fun acceptsPasswordMeetingEveryRule() {
        assertTrue(validator.isValid("Abcdef1!"))
    }

    @Test
    fun rejectsPasswordMissingAnyRule() {
        // Each rejected case breaks exactly one rule against the accepted Abcdef1!.
        assertFalse(validator.isValid("Abcde1!"))      // 7 characters
        assertFalse(validator.isValid("abcdef1!"))     // no uppercase
        assertFalse(validator.isValid("ABCDEF1!"))     // no lowercase
        assertFalse(validator.isValid("Abcdefg!"))     // no digit
        assertFalse(validator.isValid("Abcdefg1"))     // no symbol
        assertFalse(validator.isValid("Abcdef1 "))     // a space is no symbol
    }

    @Test
    fun evaluateReportsEachRuleInOrderWithItsLabel() {
        // AB1 is three characters with an uppercase letter and a digit only, so length, lowercase
        // and symbol come back false.
        assertEquals(
            listOf(
                false to "8+ Characters",
                true to "Uppercase",
                false to "Lowercase",
                true to "Numbers",
                false to "A Symbol",
            ),
            validator.evaluate("AB1"),
        )
    }

    @Test
    fun emptyValidatorAcceptsAnything() {
        val empty = PasswordValidator.empty()
        // isEmpty tells the empty validator apart from the default one.
        assertTrue(empty.isEmpty)
        assertTrue(empty.isValid(""))
        assertFalse(validator.isEmpty)
    }
}

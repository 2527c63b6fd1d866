/*
 * Checks MinLengthRule and MaximumLengthRule at their bounds and on null input.
 */
package com.calralia.designsystem.inputviews.rules

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LengthRulesTest {

    @Test
    fun minLengthRejectsMissingAndBlankTextAndCountsFromItsBound() {
        val rule = MinLengthRule("too short", minLength = 6)
        assertFalse(rule.validate(null))
        // Blank text fails even with a minimum of 0.
        assertFalse(MinLengthRule("required", minLength = 0).validate("   "))
        assertFalse(rule.validate("abcde"))
        // Six characters meet minLength 6, so the bound is inclusive.
        assertTrue(rule.validate("abcdef"))
    }

    @Test
    fun maximumLengthMeasuresMissingTextAsTheDefaultLength() {
        assertTrue(MaximumLengthRule("too long", maxLength = 3).validate("abc"))
        assertFalse(MaximumLengthRule("too long", maxLength = 3).validate("abcd"))
        // Null passes a maximum of 128 but not 127, so it is measured as 128 characters.
        assertFalse(MaximumLengthRule("too long", maxLength = 127).validate(null))
        assertTrue(MaximumLengthRule("too long", maxLength = 128).validate(null))
    }
}

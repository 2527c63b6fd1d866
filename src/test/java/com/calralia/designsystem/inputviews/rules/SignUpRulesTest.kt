/*
 * Checks PasswordRule over a table of inputs and EmailRule over four addresses; both rules fail on
 * null.
 */
package com.calralia.designsystem.inputviews.rules

import org.junit.Assert.assertEquals
import org.junit.Test

// The sign-up and password forms' rules: what a password must hold, and what counts as an e-mail address.
class SignUpRulesTest {

    @Test
    fun passwordNeedsALetterADigitAndASymbolWithinItsLength() {
        val rule = PasswordRule("weak")
        // "Şifre12!" shows that a non-ASCII letter counts. "Secr12!" has only 7 characters. The
        // two padded cases are 128 characters, which passes, and 129, which fails.
        val cases = mapOf(
            "Secret12!" to true,
            "Şifre12!" to true,
            "Secret123" to false,
            "Secret!!x" to false,
            "Secr12!" to false,
            "Secret 12!" to false,
            "a1!" + "x".repeat(125) to true,
            "a1!" + "x".repeat(126) to false,
        )
        // Comparing the whole map shows every wrong case in a single failure message.
        assertEquals(cases, cases.mapValues { rule.validate(it.key) })
        assertEquals(false, rule.validate(null))
    }

    @Test
    fun emailNeedsAWholeAddress() {
        val rule = EmailRule("bad address")
        assertEquals(listOf(true, false, false, false), listOf("ana@calralia.test", "ana@", "ana calralia.test", null).map { rule.validate(it) })
    }
}

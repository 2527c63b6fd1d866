/*
 * Builds small grammars with the app.grammar builders, compiles each one, and checks which strings
 * the matcher accepts. The results show that a whole input must match, not just a prefix.
 */
package app.regex

import app.grammar.charRange
import app.grammar.concatLiteral
import app.grammar.group
import app.grammar.or
import app.grammar.orLiteral
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GrammarCompilerTest {

    @Test
    fun sequenceMatchesItsPartsInOrder() {
        val matcher = charRange('a', 'c').concatLiteral(".x").compile()
        assertTrue(matcher.matches("b.x"))
        assertFalse(matcher.matches("b"))
        // "bzx" fails, so the dot in ".x" is matched literally, not as any character.
        assertFalse(matcher.matches("bzx"))
    }

    @Test
    fun alternativeMatchesEitherPart() {
        val matcher = charRange('0', '9').orLiteral("none").compile()
        assertTrue(matcher.matches("7"))
        assertTrue(matcher.matches("none"))
        // "7none" fails although both parts match, because the whole input must match one of the
        // alternatives.
        assertFalse(matcher.matches("7none"))
    }

    @Test
    fun groupRepeatsItsContent() {
        val matcher = group(charRange('a', 'b').or(charRange('0', '1'))).compile()
        assertTrue(matcher.matches("ab10a"))
        // The group needs at least one repetition, so the empty string fails. "abc" fails on the
        // c, which lies outside both ranges.
        assertFalse(matcher.matches(""))
        assertFalse(matcher.matches("abc"))
    }
}

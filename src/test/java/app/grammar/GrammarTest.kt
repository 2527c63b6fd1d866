/*
 * Tests how the grammar builders nest. concat and or flatten a chain of the same kind into one
 * TokenSource, while a group, or a source of the other kind, stays a single element.
 */
package app.grammar

import org.junit.Assert.assertEquals
import org.junit.Test

class GrammarTest {
    private val a = LiteralGrammar("a")
    private val b = LiteralGrammar("b")
    private val c = LiteralGrammar("c")

    @Test
    fun sequencesAndAlternativesFlattenOneLevel() {
        assertEquals(listOf(a, b, c), (a.concat(b).concat(c) as TokenSource).tokens)
        assertEquals(listOf(a, b, c), (a.or(b).or(c) as TokenSource).tokens)
    }

    @Test
    fun groupsAndOtherKindsAreNotFlattened() {
        val group = group(a.concat(b))
        val seq = group.concat(c) as TokenSource
        assertEquals(listOf(group, c), seq.tokens)
        val mixed = a.or(b).concat(c) as TokenSource
        assertEquals(2, mixed.tokens.size)
        // A group exposes its inner sequence as its charSet.
        assertEquals(listOf(a, b), ((group as CharSetProvider).charSet as TokenSource).tokens)
    }
}

/*
 * Turns a grammar tree into a single regular expression by recursive descent and wraps the result
 * in a matcher. Each nested token source becomes its own capture group. Group counts travel back
 * up through RegexPart, so the group indices of later siblings stay correct.
 */
package app.regex

import app.grammar.AlternativeGrammar
import app.grammar.CharRange
import app.grammar.CharSetProvider
import app.grammar.Grammar
import app.grammar.GroupGrammar
import app.grammar.LiteralGrammar
import app.grammar.StringGrammar
import app.grammar.StringMatcher
import app.grammar.TokenSource

fun Grammar.compile(): StringMatcher {
    val indexMap = mutableMapOf<Any, Pair<Int, Int>>()
    return RegexMatcher(Regex(compileElement(this, indexMap, 1).pattern), indexMap)
}

private fun compileElement(element: Grammar, map: MutableMap<Any, Pair<Int, Int>>, groupIndex: Int, wrap: Boolean = false): RegexPart {
    return when (element) {
        is LiteralGrammar -> RegexPart(Regex.escape(element.value))
        is StringGrammar -> RegexPart(element.value)
        is TokenSource -> {
            val regex = StringBuilder()
            // A wrapped source owns group groupIndex itself, so its children are numbered from the
            // next index.
            var nextGroup = if (wrap) groupIndex + 1 else groupIndex
            // Each child gets its own capture group; its inner groups shift the following indices.
            element.tokens.forEachIndexed { index, token ->
                val part = compileElement(token, map, nextGroup, true)
                // Only alternatives join their children with |, and other token sources
                // concatenate them: children a and b give a|b or ab.
                if ((index != 0) && (element is AlternativeGrammar)) {
                    regex.append("|")
                }
                regex.append(part.pattern)
                // A child's groupCount already includes its own group when it was wrapped, so the
                // next sibling starts after all of those groups.
                nextGroup += part.groupCount
            }
            val groups = nextGroup - groupIndex
            // Subtracts the group this source owns, because RegexPart adds one back when wrapping.
            // For example, a wrapped source at index 2 holding one wrapped empty source gives
            // groups 2, count 1 and a final count of 2.
            val groupCount = if (wrap) groups - 1 else groups
            RegexPart(regex.toString(), groupCount, wrap)
        }
        is CharSetProvider -> {
            if (element !is GroupGrammar) {
                throw IllegalStateException("Unsupported simple grammar element: $element")
            }
            val inner = compileElement(element.charSet, map, groupIndex, true)
            // Requires one or more characters of the set, so a range a to z becomes [a-z]+. The
            // inner group count passes through unchanged.
            RegexPart(inner.pattern + "+", inner.groupCount)
        }
        is CharRange -> {
            RegexPart("[${element.start}-${element.end}]")
        }
        else -> throw IllegalStateException("Unsupported grammar element: $element")
    }
}

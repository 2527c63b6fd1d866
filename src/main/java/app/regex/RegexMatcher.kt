/*
 * Reports whether the whole input, not just part of it, matches the compiled expression.
 */
package app.regex

import app.grammar.StringMatcher

class RegexMatcher(
    private val expression: Regex,
    private val indexes: Map<Any, Pair<Int, Int>>
) : StringMatcher {

    override fun matches(input: String): Boolean {
        return expression.matches(input)
    }
}

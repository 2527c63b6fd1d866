/*
 * Carries a regex fragment and its capture-group count, including its own parentheses when
 * wrapped.
 */
package app.regex

internal class RegexPart(
    regexRaw: String,
    groupOffset: Int = 0,
    wrap: Boolean = false
) {
    val pattern = if (wrap) "($regexRaw)" else regexRaw
    val groupCount = if (wrap) groupOffset + 1 else groupOffset
}

/*
 * Escapes a string one character at a time. Pipe, apostrophe, brackets and the listed line-break
 * characters each become a two-character `|` sequence, and all other characters pass through
 * unchanged.
 */
package escape

object StringEscaper {
    /** Replaces special characters with `|`-prefixed escape sequences. */
    fun escape(str: String): String {
        val out = StringBuilder(str.length)
        for (ch in str) {
            // For example, "a|b\n" becomes "a||b|n".
            out.append(
                when (ch) {
                    '|' -> "||"
                    '\'' -> "|'"
                    '\n' -> "|n"
                    '\r' -> "|r"
                    '[' -> "|["
                    ']' -> "|]"
                    '\u0085' -> "|x"
                    '\u2028' -> "|l"
                    '\u2029' -> "|p"
                    else -> ch
                },
            )
        }
        return out.toString()
    }
}

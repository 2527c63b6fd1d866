package text.util

/**
 * Normalises whitespace in text.
 *
 * ## Rule — `\s+` → single ASCII space (U+0020)
 *
 * **Pattern description:** `\s` matches whitespace per Java/Kotlin regex semantics. In JVM regex,
 * `\s` is equivalent to `[ \t\n\x0B\f\r]` — space, tab, LF, VT, FF, CR — and **not** the Unicode
 * `White_Space` property (so non-breaking spaces U+00A0 and similar are **not** matched).
 *
 * **Example replacement:** any run of one or more matched characters becomes exactly one U+0020
 * (space).
 *
 * **Scope:** applies to the entire input string. After splitting on `\s`, empty segments are
 * removed (e.g. leading/trailing whitespace does not produce blank tokens in the result). The
 * string is rebuilt by joining remaining tokens with a single U+0020, so the output has no leading
 * or trailing whitespace and no internal runs of Unicode spaces unless they came through as non-
 * `\s` characters (e.g. U+00A0) — those stay as-is.
 *
 * ## Implementation (key steps)
 *
 * 1. **Split:** `Regex("\\s").split(text)` tokenizes on each whitespace character individually,
 *    producing empty strings between adjacent separators (standard `String.split` behaviour).
 * 2. **Filter:** drop empty segments so runs of whitespace collapse without leaving blank slots.
 * 3. **Join:** `joinToString(" ")` rebuilds one space between tokens.
 */
fun normalizeWhitespace(text: String): String =
    collapseWhitespace(text)

/**
 * Example: " a\t\tb " splits into "", "a", "", "", "b", "". Filtering leaves a and b, giving "a
 * b". Empty or all-whitespace input yields an empty string.
 */
private fun collapseWhitespace(s: String): String {
    // Single whitespace characters (space/tab/NL/VT/FF/CR), not EOL-only `\R`.
    return "\\s".toRegex()
        .split(s)
        .filter { it.isNotEmpty() }
        .joinToString(" ")
}

/*
 * Exposes an ordered list of Grammar values through its tokens property.
 */
package app.grammar

interface TokenSource {
    val tokens: List<Grammar>
}

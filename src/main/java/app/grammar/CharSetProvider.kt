/*
 * Exposes one Grammar value through its charSet property for implementers.
 */
package app.grammar

interface CharSetProvider {
    val charSet: Grammar
}

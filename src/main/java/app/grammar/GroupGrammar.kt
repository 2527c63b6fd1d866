/*
 * Wraps one grammar and exposes it as charSet, which also shields it from flattening.
 */
package app.grammar

internal class GroupGrammar(grammar: Grammar) : Grammar(), CharSetProvider {
    override val charSet: Grammar = grammar
}

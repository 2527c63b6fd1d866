/*
 * Holds a grammar of parts matched in order. Nested sequences are merged into one flat token list,
 * so `a.concat(b).concat(c)` yields [a, b, c].
 */
package app.grammar

internal class SequenceGrammar(sourceGrammars: List<Grammar>) : Grammar(), TokenSource {
    // Nested sequences are flattened into this one
    override val tokens: List<Grammar> = sourceGrammars.fold(mutableListOf<Grammar>()) { list, grammar ->
        if (grammar is SequenceGrammar) {
            list.addAll(grammar.tokens)
        } else {
            list.add(grammar)
        }

        list
    }
}

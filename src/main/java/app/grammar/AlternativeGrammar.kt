/*
 * Holds a grammar that matches any one of several alternatives. Nested alternatives are merged
 * into a single flat token list, so `a.or(b).or(c)` yields tokens [a, b, c].
 */
package app.grammar

internal class AlternativeGrammar(sourceGrammars: List<Grammar>) : Grammar(), TokenSource {
    // Nested alternatives are flattened into this one
    override val tokens: List<Grammar> = sourceGrammars.fold(mutableListOf<Grammar>()) { list, grammar ->
        if (grammar is AlternativeGrammar) {
            // Copying one level is enough, because the nested alternative was already flattened
            // when it was built.
            list.addAll(grammar.tokens)
        } else {
            list.add(grammar)
        }

        list
    }
}

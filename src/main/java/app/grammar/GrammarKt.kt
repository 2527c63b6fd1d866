/*
 * Builder functions that combine grammar nodes. Each combinator wraps its operands in a new
 * sequence or alternative node.
 */
package app.grammar

/**
 * Wrapping in a GroupGrammar stops an inner sequence or alternative from being merged by a later
 * concat or or.
 */
fun group(grammar: Grammar): Grammar = GroupGrammar(grammar)

fun Grammar.concat(grammar: Grammar): Grammar = SequenceGrammar(listOf(this, grammar))

fun Grammar.concatLiteral(value: String): Grammar = concat(LiteralGrammar(value))

fun Grammar.or(grammar: Grammar): Grammar = AlternativeGrammar(listOf(this, grammar))

fun Grammar.orLiteral(value: String): Grammar = or(LiteralGrammar(value))

/**
 * `"a".literalOr(g)` gives alternatives [literal a, g], or literal a followed by g's tokens if g
 * is an alternative.
 */
fun String.literalOr(grammar: Grammar): Grammar = LiteralGrammar(this).or(grammar)

fun charRange(start: Char, end: Char): Grammar = CharRange(start, end)

/*
 * Grammar node holding one literal string, created by concatLiteral, orLiteral and literalOr.
 */
package app.grammar

internal class LiteralGrammar(val value: String) : Grammar()

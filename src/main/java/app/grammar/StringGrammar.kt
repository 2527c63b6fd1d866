/*
 * Grammar node that stores a single string value.
 */
package app.grammar

internal class StringGrammar(val value: String) : Grammar()

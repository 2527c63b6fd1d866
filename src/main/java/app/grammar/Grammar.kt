/*
 * Sealed base for grammar nodes, whose subclasses must share this package.
 */
package app.grammar

sealed class Grammar

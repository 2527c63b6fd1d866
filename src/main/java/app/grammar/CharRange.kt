/*
 * A Grammar node holding a character range bounded by start and end.
 */
package app.grammar

class CharRange(val start: Char, val end: Char) : Grammar()

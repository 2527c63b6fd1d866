/*
 * An IllegalArgumentException subtype, so handlers for that type also catch it.
 */
package app.grammar

class GrammarException(
    override val message: String,
    override val cause: Throwable? = null,
) : IllegalArgumentException(message, cause)

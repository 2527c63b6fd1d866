/*
 * A suspending callback with no arguments, returning an optional result.
 */
package app.callbacks

fun interface SuspendAction {
    suspend fun invoke(): Any?
}

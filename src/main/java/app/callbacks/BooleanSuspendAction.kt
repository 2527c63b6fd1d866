/*
 * A suspending callback taking a Boolean and returning an optional result.
 */
package app.callbacks

fun interface BooleanSuspendAction {
    suspend fun invoke(value: Boolean): Any?
}

/*
 * Wraps a string callback in a suspending invoke that calls it directly.
 */
package app.evrerel.screen

private class StringEventHandler(private val onValue: (String) -> Unit) {
    suspend operator fun invoke(value: String) = onValue(value)
}

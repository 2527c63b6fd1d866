/*
 * Declares one suspending operation that takes a callback receiving a Double and a String.
 */
package app.util

interface CoroutineRunner {
    suspend fun execute(function: (Double, String) -> Unit)
}

package ktor.util

import java.util.concurrent.CancellationException

/**
 * Peels nested CancellationException layers to reach the underlying cause; a non-cancellation
 * throwable is returned unchanged.
 */
fun Throwable.unwrapCancellation(): Throwable {
    var current: Throwable = this
    while (current is CancellationException) {
        val next = current.cause
        // A cancellation that is its own cause yields the original throwable.
        if (current == next) return this
        // A cancellation with no cause yields the original throwable rather than null.
        current = next ?: return this
    }
    return current
}

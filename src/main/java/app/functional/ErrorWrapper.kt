package app.functional

import arrow.core.nonFatalOrThrow

/**
 * Hands back a non-fatal throwable for the caller to throw or drop; a fatal one (VM errors,
 * interruption, coroutine cancellation) is thrown from here at once.
 */
object ErrorWrapper {
    fun wrap(cause: Throwable): Throwable = cause.nonFatalOrThrow()
}

/*
 * Builds a SocketTimeoutException whose cause is attached when it is created.
 */
package app.errors3

import java.net.SocketTimeoutException

object TimeoutFactory {
    fun timeoutWithCause(message: String, cause: Throwable?): SocketTimeoutException =
        SocketTimeoutException(message).apply { initCause(cause) }

}

/*
 * Gives a ConnectException that carries a caller-supplied cause.
 */
package app.errors3

import java.net.ConnectException

class ConnectCauseException(message: String, override val cause: Throwable?) : ConnectException(message)

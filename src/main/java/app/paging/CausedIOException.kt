/*
 * An IOException that carries a message and an optional cause, which defaults to null.
 */
package app.paging

import java.io.IOException

class CausedIOException(message: String, cause: Throwable? = null) : IOException(message, cause)

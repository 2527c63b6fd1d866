package io.primer.android.core.data.network.exception

/**
 * Exception thrown when there's an error encoding an object to JSON.
 *
 * @property cause The underlying exception that caused the JSON encoding to fail
 */
class JsonEncodingException(override val cause: Throwable) : Exception(cause)

package io.primer.android.core.data.network.exception

/**
 * Exception thrown when there's an error decoding JSON.
 *
 * @property cause The underlying exception that caused the JSON decoding to fail
 */
class JsonDecodingException(override val cause: Throwable) : Exception(cause)

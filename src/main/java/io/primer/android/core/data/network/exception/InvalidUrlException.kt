package io.primer.android.core.data.network.exception

/**
 * Thrown when a provided url is not valid.
 *
 * @property url The url that is not valid.
 */
class InvalidUrlException(private val url: String) : IllegalArgumentException("Provided url: $url is not valid.")

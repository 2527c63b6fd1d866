package ktor.util

import uk0.c_2

/**
 * Holds a failed response together with the throwable that caused it.
 */
class ResponseFailure(
    private val response: c_2,
    private val cause: Throwable,
)

/*
 * Holds an HTTP response together with the throwable that accompanies it.
 */
package ktor.util

import io.ktor.client.statement.HttpResponse

class ResponseFailure(
    private val response: HttpResponse,
    private val cause: Throwable,
)

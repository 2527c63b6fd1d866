/*
 * Wraps an optional HTTP response, underlying throwable and detail message in an
 * IllegalStateException whose cause and message come from these arguments.
 */
package app.client.exception

import io.ktor.client.statement.HttpResponse

class ClientException(private val errorType: HttpResponse? = null,
                              private val throwable: Throwable? = null,
                              private val detailMessage: String? = null) :
    IllegalStateException() {

    override val cause: Throwable?
        get() = throwable

    override val message: String?
        get() = detailMessage
}

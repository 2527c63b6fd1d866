/*
 * Fetches the version over HTTP and turns the reply into a domain version or a raised error. It
 * follows the same two-layer shape as logout. An inner handler does the GET, branches on status
 * and converts non-fatal throwables. The outer handler casts the inner result to VersionEntity and
 * maps it with toVersion(). The status groups and their error types are the same as in logout.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.flow.EventHandler
import app.mapper2.toVersion
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.VersionEntity
import com.calralia.sdk.resources.VersionRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.UnauthorizedError
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

fun NetworkConfiguration.fetchVersion(): EventHandler {
    val request = EventHandler { raiser, input ->
        try {
            // Unlike logout, the input's cached value is itself the VersionRes resource and is
            // used directly as the GET target, so the caller chooses the path. A wrong input shape
            // throws ClassCastException, which the catch handles.
            val resources = (input as CacheMiss).value as VersionRes

            val response = httpClient.get(resources)

            when {
                // A 2xx body decoded as VersionEntity is the only value the outer handler can cast
                // successfully.
                response.status.isSuccess() -> {
                    response.body<VersionEntity>()
                }

                // Client errors whose body carries a server message
                response.status == HttpStatusCode.TooManyRequests ||
                        response.status == HttpStatusCode.Conflict ||
                        response.status == HttpStatusCode.BadRequest ||
                        response.status == HttpStatusCode.UnprocessableEntity ||
                        response.status == HttpStatusCode.Forbidden -> {
                    // A body that fails to decode as MessageEntity throws into the catch rather
                    // than yielding a MessageResult.
                    val entity = response.body<MessageEntity>()

                    raiser.raiseError(
                        MessageResult(
                            MessageData(entity.code, entity.title, entity.message)
                        )
                    )
                }

                response.status == HttpStatusCode.Unauthorized -> {
                    raiser.raiseError(UnauthorizedError)
                }

                response.status == HttpStatusCode.NotFound -> {
                    raiser.raiseError(NotFoundError)
                }

                // Only 500 and 503 map to ServerFailure; 502 or 504 fall through to
                // ClientErrorState.
                response.status == HttpStatusCode.ServiceUnavailable ||
                        response.status == HttpStatusCode.InternalServerError -> {
                    raiser.raiseError(ServerFailure.INSTANCE)
                }

                // A 301 or 303 matches none of these and ends in ClientErrorState.
                response.status == HttpStatusCode.PermanentRedirect ||
                        response.status == HttpStatusCode.TemporaryRedirect ||
                        response.status == HttpStatusCode.Found -> {
                    raiser.raiseError(RedirectError)
                }

                else -> {
                    raiser.raiseError(ClientErrorState)
                }
            }
        } catch (error: Throwable) {
            val unwrapError = error.nonFatalOrThrow()

            when {
                // Only throwables that isConnectionError() accepts become NetworkError; everything
                // else, including decode failures, is wrapped in ErrorSignal.
                unwrapError.isConnectionError() -> {
                    raiser.raiseError(NetworkError)
                }

                else ->
                    raiser.raiseError(
                        ErrorSignal(unwrapError)
                    )
            }
        }
    }

    // Mapping to the domain model happens outside the request's error handling
    return EventHandler { raiser, input ->
        (request.handle(raiser, input) as VersionEntity).toVersion()
    }
}

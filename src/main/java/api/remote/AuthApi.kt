/*
 * Ends the session over HTTP by posting its refresh token to the logout resource and sorting the
 * reply by status code. An inner EventHandler sends the request; its status `when` is the lambda's
 * value, and a catch-all sorts thrown non-fatal errors into NetworkError or ErrorSignal. The
 * returned handler calls that inner handler and converts the decoded entity with toResult().
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.flow.EventHandler
import app.mapper2.toResult
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.LogoutBody
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.resources.AuthRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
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

/**
 * Builds a handler that expects a CacheMiss holding the session (LoginInformation). A 2xx body is decoded as
 * ResultEntity, and every other outcome goes to raiser.raiseError.
 */
fun NetworkConfiguration.logout(): EventHandler {
    val request = EventHandler { raiser, input ->
        try {
            // Both casts run inside the try, so input of another shape throws ClassCastException,
            // which is non-fatal and is handled by the catch below.
            val session = (input as CacheMiss).value as LoginInformation

            val resource = AuthRes.Logout()

            // The path comes from the AuthRes.Logout resource class through Ktor's resources
            // plugin.
            val response = httpClient.post(resource) {
                setBody(
                    LogoutBody(session.refreshToken.value)
                )
            }

            when {
                // Any 2xx status matches here before other checks, and the decoded ResultEntity
                // becomes the value the outer handler casts.
                response.status.isSuccess() -> {
                    response.body<ResultEntity>()
                }

                // Client errors whose body carries a server message
                response.status == HttpStatusCode.TooManyRequests ||
                        response.status == HttpStatusCode.Conflict ||
                        response.status == HttpStatusCode.BadRequest ||
                        response.status == HttpStatusCode.UnprocessableEntity ||
                        response.status == HttpStatusCode.Forbidden -> {
                    // If the body does not decode as MessageEntity, the exception goes to the
                    // catch instead of producing a MessageResult.
                    val entity = response.body<MessageEntity>()

                    raiser.raiseError(
                        MessageResult(
                            MessageData(entity.code, entity.title, entity.message)
                        )
                    )
                }

                // A 401 gets its own UnauthorizedError rather than the generic ClientErrorState.
                response.status == HttpStatusCode.Unauthorized -> {
                    raiser.raiseError(UnauthorizedError)
                }

                response.status == HttpStatusCode.NotFound -> {
                    raiser.raiseError(NotFoundError)
                }

                // Only 500 and 503 count as server failures; a 502 or 504 matches no branch and
                // ends in ClientErrorState.
                response.status == HttpStatusCode.ServiceUnavailable ||
                        response.status == HttpStatusCode.InternalServerError -> {
                    raiser.raiseError(ServerFailure.INSTANCE)
                }

                // Redirects are matched only for 302, 307 and 308, so a 301 or 303 falls through
                // to ClientErrorState.
                response.status == HttpStatusCode.PermanentRedirect ||
                        response.status == HttpStatusCode.TemporaryRedirect ||
                        response.status == HttpStatusCode.Found -> {
                    raiser.raiseError(RedirectError)
                }

                else -> {
                    // Any status not matched above, such as 405 or 502, ends up here.
                    raiser.raiseError(ClientErrorState)
                }
            }
        } catch (error: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError, so only
            // non-fatal ones are turned into raised errors.
            val unwrapError = error.nonFatalOrThrow()

            when {
                // NetworkError is raised only when the backend could not be reached; any other
                // throwable becomes ErrorSignal.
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
        (request.handle(raiser, input) as ResultEntity).toResult()
    }
}

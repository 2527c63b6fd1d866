/*
 * Builds an EventHandler that sends a GET for the given V1.HealthCheck resource and reports
 * success as Unit. It maps statuses the same way as the login verification. A few client statuses
 * raise a message supplied by the server, and specific other statuses raise fixed errors.
 * Exceptions thrown during the call are split into network failures and other failures.
 */
package api.remote

import app.flow.EventHandler
import app.network.NetworkConfiguration
import arrow.core.raise.catch
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.resources.V1
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError

fun NetworkConfiguration.healthCheck(): EventHandler =
    strict<V1.HealthCheck, Unit> { check ->
        catch({
            // The resource passed in as input is the request target itself, so no body is sent.
            val response = httpClient.get(check)

            if (response.status.isSuccess()) {
                response.body<Unit>()
            } else {
                // Client errors carry a message body; every other status maps to a fixed error
                when (response.status) {
                    // For example, a 429 with a message body raises MessageResult, while a 418
                    // reaches else and raises ClientErrorState.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)

                    HttpStatusCode.NotFound -> raise(NotFoundError)

                    // Both 503 and 500 raise the same ServerFailure.INSTANCE.
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)

                    else -> raise(ClientErrorState)
                }
            }
        }) { error ->
            if (error.isConnectionError()) raise(NetworkError) else raise(ErrorSignal(error))
        }
    }

/*
 * Builds an EventHandler that verifies a login and yields a user session. The email and code from
 * an ActivateAccountFeature are posted to the V4 verify endpoint, and the HTTP outcome becomes
 * either a LoginResponse or a raised error. strict wraps that request logic as loginHandler. The
 * returned handler passes its raise and input straight to loginHandler, then maps the response it
 * gets back.
 */
package api.remote

import app.feature.ActivateAccountFeature
import app.flow.EventHandler
import app.mapper2.toUserSession
import app.network.NetworkConfiguration
import arrow.core.raise.catch
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.LoginResponse
import com.calralia.sdk.internal.network.model.VerifyBody
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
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

fun NetworkConfiguration.verifyLogin(): EventHandler {
    val loginHandler = strict<ActivateAccountFeature, LoginResponse> { feature ->
        catch({
            val response = httpClient.post(V4.Auth.Verify()) {
                setBody(VerifyBody(feature.email, feature.code))
            }

            // Any 2xx status decodes the body as LoginResponse, which becomes the lambda's result.
            if (response.status.isSuccess()) {
                response.body<LoginResponse>()
            } else {
                // Client errors carry a message body; every other status maps to a fixed error
                when (response.status) {
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // These five statuses expect a MessageEntity body, and its code, title and
                        // message are copied into the raised MessageResult.
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)

                    HttpStatusCode.NotFound -> raise(NotFoundError)

                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    // A 301 is not listed here, so it falls through to ClientErrorState, as does a
                    // 502.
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

    // The result from loginHandler is cast to LoginResponse before toUserSession converts it, so a
    // successful call returns a session and not the raw response.
    return EventHandler { raise, input -> (loginHandler.handle(raise, input) as LoginResponse).toUserSession() }
}

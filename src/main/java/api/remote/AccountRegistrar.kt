/*
 * Registers a new account by posting the form's fields to the Auth.Register resource and turning a
 * successful reply into the user's session. Non-success statuses map to distinct error values: a
 * group whose body is read as a MessageEntity, then unauthorized, not found, server failure,
 * redirect, and a catch-all client error state. Thrown failures are split into connection problems
 * and other errors.
 */
package api.remote

import app.flow.EventHandler
import app.mapper2.toUserSession
import app.network.NetworkConfiguration
import arrow.core.nonFatalOrThrow
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.LoginResponse
import com.calralia.sdk.internal.network.model.RegisterBody
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.Register
import com.calralia.sdk.resources.Auth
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

fun NetworkConfiguration.register(): EventHandler =
    strict<Register, LoginInformation> { form ->
        try {
            // The registration form is the request the cache miss carries.
            val response = httpClient.post(Auth.Register()) {
                // The fields are passed by position, so their order must match RegisterBody's
                // constructor; swapping two strings such as firstName and lastName would still
                // compile.
                setBody(
                    RegisterBody(
                        form.firstName,
                        form.lastName,
                        form.isNewsletter,
                        form.email,
                        form.password,
                        form.passwordConfirmation,
                        form.voucher,
                        form.channel,
                    )
                )
            }
            // Only statuses outside 200 to 299 reach the mapping below; a 201, for example, falls
            // through to decoding the session.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These responses carry an error message from the API.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // Decoding can itself throw if the reply is not a MessageEntity; that
                        // failure lands in the catch below instead of producing a message result.
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    // A 301 or 303 is not listed here, so it falls to the catch-all client error
                    // state.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)

                    else -> raise(ClientErrorState)
                }
            }
            // A new account is signed in at once: the answer is its session.
            response.body<LoginResponse>().toUserSession()
        } catch (e: Throwable) {
            // Fatal throwables propagate unchanged. Other failures become NetworkError when they
            // are connection problems, or ErrorSignal otherwise.
            val cause = e.nonFatalOrThrow()
            // Connection failures are reported apart from other errors.
            if (cause.isConnectionError()) {
                raise(NetworkError)
            }
            // Wrapping the cause keeps it for the caller, including a body that failed to decode.
            raise(ErrorSignal(cause))
        }
    }

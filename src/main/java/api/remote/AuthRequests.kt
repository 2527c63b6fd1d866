/*
 * Signs a user in through a social provider and turns the server's reply into a user session or a
 * typed error. The sign-in input becomes form parameters, which are posted form-encoded to the
 * endpoint chosen by the input's variant. Non-success statuses are mapped to specific errors, and
 * thrown non-fatal exceptions become a network error or a wrapped generic error.
 */
package api.remote

import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.LoginResponse
import com.calralia.sdk.resources.V4
import app.feature.AuthRequestBase
import app.flow.EventHandler
import app.mapper2.toUserSession
import app.network.NetworkConfiguration
import arrow.core.nonFatalOrThrow
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.ClientErrorState
import result.ErrorSignal

/**
 * The token is always sent, while email and ip are added only when non-null, under the keys
 * "channel" and "voucher"; with ip set and email null, the form has exactly two fields, token and
 * voucher.
 */
private fun AuthRequestBase.ExtendedSignInBase.toParameters(): Parameters =
    Parameters.build {
        append("token", token)
        email?.let { append("channel", it) }
        ip?.let { append("voucher", it) }
    }

/**
 * The strict handler is wrapped so its result is cast to LoginResponse and mapped with
 * toUserSession, so callers get a session rather than the raw response.
 */
fun NetworkConfiguration.socialLogin(): EventHandler = strict<AuthRequestBase.ExtendedSignInBase, LoginResponse> { user ->
        try {
            val parameters = user.toParameters()
            // This when is an expression with no else branch, so every subtype of
            // ExtendedSignInBase needs a branch here; a new subtype won't compile until one is
            // added.
            val response = when (user) {
                is AuthRequestBase.ExtendedSignInBase.PrimarySignIn -> httpClient.post(V4.Auth.Social.Facebook()) {
                    contentType(ContentType.Application.FormUrlEncoded)
                    setBody(FormDataContent(parameters))
                }
                is AuthRequestBase.ExtendedSignInBase.SecondarySignIn -> httpClient.post(V4.Auth.Social.Google()) {
                    contentType(ContentType.Application.FormUrlEncoded)
                    setBody(FormDataContent(parameters))
                }
                is AuthRequestBase.ExtendedSignInBase.TertiarySignIn -> httpClient.post(V4.Auth.Social.GoogleV2()) {
                    contentType(ContentType.Application.FormUrlEncoded)
                    setBody(FormDataContent(parameters))
                }
            }
            // Every branch below raises, so execution continues past this block only for 2xx
            // statuses.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These statuses carry a message body describing the failure
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // If this body fails to parse, the exception reaches the catch below and
                        // becomes an ErrorSignal, unless it counts as a connection error.
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }
                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)
                    // Only 302, 307 and 308 become RedirectError; other unlisted statuses, such as
                    // 301 or 408, fall through to ClientErrorState.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)
                    else -> raise(ClientErrorState)
                }
            }
            response.body<LoginResponse>()
        } catch (e: Throwable) {
            // Fatal and cancellation exceptions, raised errors included, are rethrown here
            val error = e.nonFatalOrThrow()
            // Only connection failures become NetworkError; every other non-fatal exception,
            // including a LoginResponse parse failure, is wrapped in ErrorSignal.
            if (error.isConnectionError()) {
                raise(NetworkError)
            }
            raise(ErrorSignal(error))
        }
    }.let { call -> EventHandler { raiser, input -> (call.handle(raiser, input) as LoginResponse).toUserSession() } }

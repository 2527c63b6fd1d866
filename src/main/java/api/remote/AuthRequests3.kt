/*
 * Builds three network event handlers: one signs in with email and password, one signs in with an
 * SSO token, and one starts an SSO login for an email. Each function pairs an inner handler with
 * an outer one. The inner handler takes the request out of a CacheMiss event, posts it to a V4
 * auth resource through the configuration's httpClient, and turns each failure status or thrown
 * error into a result error type through the raiser. The outer handler calls the inner one and
 * converts the parsed response into what callers receive. Neither handler keeps state between
 * calls; they share only the captured configuration.
 */
package api.remote

import app.feature.AuthRequestBase
import app.feature.SsoInitParams
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.LoginBody
import com.calralia.sdk.internal.network.model.LoginResponse
import com.calralia.sdk.internal.network.model.SSOAuthRequestEntity
import com.calralia.sdk.internal.network.model.SSOLoginRequestEntity
import com.calralia.sdk.internal.network.model.SSOLoginResponse
import com.calralia.sdk.resources.V4
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.mapper2.toSsoLoginResponse
import app.mapper2.toUserSession
import app.network.NetworkConfiguration
import result.ClientErrorState
import result.MessageData
import result.ErrorSignal
import result.UnauthorizedError
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Each call returns a new handler pair. The pair is bound to this configuration's httpClient, so a
 * handler made from one configuration never uses another's client.
 */
fun NetworkConfiguration.login(): EventHandler {
    // The handle function has a block body and a non-nullable path through the catch, so
    // raiser.raiseError must have type Nothing. Every failure branch therefore leaves handle
    // without reaching the body parse below.
    val loginTokenRequestHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            try {
                // Both casts throw ClassCastException if the event is not a CacheMiss holding a
                // PasswordSignIn. The catch below reports that as ErrorSignal, not as a network
                // failure.
                val signInRequest = (event as CacheMiss).value as AuthRequestBase.PasswordSignIn

                // The credentials go only in the request body; the resource class supplies the
                // path.
                val response = this@login.httpClient.post(V4.Auth.Login()) {
                    setBody(LoginBody(signInRequest.email, signInRequest.password))
                }
                // isSuccess covers the 2xx range, so only 200 to 299 fall through to parsing a
                // LoginResponse.
                if (!response.status.isSuccess()) {
                    // Statuses not listed here reach the else branch. For example, 301
                    // MovedPermanently and 502 BadGateway both become ClientErrorState, even
                    // though the first is a redirect and the second a server error.
                    when (response.status) {
                        // These statuses come with a message body
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // If the error body cannot be read as a MessageEntity, the exception
                            // goes to the catch and is raised as ErrorSignal (or NetworkError)
                            // instead of MessageResult.
                            val errorResponse = response.body<MessageEntity>()
                            // The code, title and message are copied field by field, so
                            // MessageData carries exactly what the server sent.
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(code = errorResponse.code, title = errorResponse.title, message = errorResponse.message)
                                )
                            )
                        }
                        // 401 has its own error object, separate from the body-carrying 403
                        // Forbidden case above.
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        // Only 503 and 500 map to ServerFailure. Other 5xx codes go to the else
                        // branch.
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        // Only 308, 307 and 302 count as redirects here.
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
                // This is reached only for a 2xx status. A body that does not match LoginResponse
                // throws, and the catch turns that into a raised error.
                return response.body<LoginResponse>()
            } catch (t: Throwable) {
                // Fatal throwables, and the raiser's own cancellation, are rethrown; a connection
                // failure is reported as NetworkError rather than a generic error.
                val error = t.nonFatalOrThrow()
                // A connection problem becomes the plain NetworkError object. Every other
                // non-fatal error is wrapped whole in ErrorSignal, so its cause is kept.
                if (error.isConnectionError())
                    raiser.raiseError(NetworkError)
                else
                    raiser.raiseError(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // The inner handler returns only after a successful parse, so this cast to
            // LoginResponse holds whenever the call returns. The mapped session, not the raw
            // response, is the handler's result.
            return loginTokenRequestHandler.handle(raiser, event)
                .let {
                    (it as LoginResponse).toUserSession()
                }
        }
    }
}

/**
 * Same flow as login, but the request is an SSO token and IP sent to the SSO login resource. The
 * success body is still parsed as LoginResponse.
 */
fun NetworkConfiguration.ssoLogin(): EventHandler {
    val loginTokenRequestHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            try {
                // An event holding a PasswordSignIn or SsoInitParams fails this cast and is raised
                // as ErrorSignal.
                val signInRequest = (event as CacheMiss).value as AuthRequestBase.TokenSignIn

                // The token and ip are passed on as given. No check is made here on whether they
                // are present or well formed.
                val response = this@ssoLogin.httpClient.post(V4.Auth.SSOLogin.Auth()) {
                    setBody(SSOAuthRequestEntity(token = signInRequest.token, ip = signInRequest.ip))
                }
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // These statuses come with a message body
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val errorResponse = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(code = errorResponse.code, title = errorResponse.title, message = errorResponse.message)
                                )
                            )
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
                // SSO sign-in ends in the same LoginResponse type as password sign-in, so both
                // produce a user session through the same mapper.
                return response.body<LoginResponse>()
            } catch (t: Throwable) {
                val error = t.nonFatalOrThrow()
                if (error.isConnectionError())
                    raiser.raiseError(NetworkError)
                else
                    raiser.raiseError(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // A successful result becomes a user session exactly as in login.
            return loginTokenRequestHandler.handle(raiser, event)
                .let {
                    (it as LoginResponse).toUserSession()
                }
        }
    }
}

/**
 * Same flow again, except the request carries only an email and a success is read as
 * SSOLoginResponse rather than a session.
 */
fun NetworkConfiguration.ssoInit(): EventHandler {
    val loginTokenRequestHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            try {
                // SsoInitParams is the expected payload here, not an AuthRequestBase subtype as in
                // the two handlers above.
                val signInRequest = (event as CacheMiss).value as SsoInitParams

                val response = this@ssoInit.httpClient.post(V4.Auth.SSOLogin.Init()) {
                    setBody(SSOLoginRequestEntity(signInRequest.email))
                }
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // These statuses come with a message body
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val errorResponse = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(code = errorResponse.code, title = errorResponse.title, message = errorResponse.message)
                                )
                            )
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
                // The parsed SSOLoginResponse is passed to the outer handler, which casts it to
                // that type before mapping.
                return response.body<SSOLoginResponse>()
            } catch (t: Throwable) {
                val error = t.nonFatalOrThrow()
                if (error.isConnectionError())
                    raiser.raiseError(NetworkError)
                else
                    raiser.raiseError(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // The outer result is the mapped SSO login response, not a user session, so callers of
            // ssoInit get a different type from login and ssoLogin.
            return loginTokenRequestHandler.handle(raiser, event)
                .let { (it as SSOLoginResponse).toSsoLoginResponse() }
        }
    }
}

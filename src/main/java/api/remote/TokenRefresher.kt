/*
 * Exchanges a refresh token for a new token pair in two layers. The inner handler posts the
 * refresh token to the Auth.Refresh resource, maps non-success statuses and thrown failures to the
 * same error values as registration does, and returns the raw token entity. The outer handler runs
 * it, logs, and turns the entity into a TokenInformation whose expiry is an absolute instant.
 */
package api.remote

import app.feature.RefreshTokenParams
import app.flow.EventHandler
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.RefreshTokenBody
import com.calralia.sdk.internal.network.model.TokenInformationEntity
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.TokenInformation
import com.calralia.sdk.resources.Auth
import arrow.core.nonFatalOrThrow
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError

fun NetworkConfiguration.refreshToken(): EventHandler {
    val fetch = EventHandler { raiser, input ->
        with(raiser) {
        try {
            // The input is either a cache event whose key holds the params, or the params
            // themselves; anything else fails the cast with a ClassCastException, which the catch
            // below reports as an ErrorSignal.
            val params = (if (input is app.cache.CacheEvent) input.key else input) as RefreshTokenParams
            val response = httpClient.post(Auth.Refresh()) {
                setBody(RefreshTokenBody(params.refreshToken.value))
            }
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These responses carry an error message from the API.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(MessageData(code = entity.code, title = entity.title, message = entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)

                    else -> raise(ClientErrorState)
                }
            }
            // The wire entity is the handler's result; the outer handler casts it back to
            // TokenInformationEntity.
            response.body<TokenInformationEntity>()
        } catch (e: Throwable) {
            val cause = e.nonFatalOrThrow()
            // Connection failures are reported apart from other errors.
            if (cause.isConnectionError()) {
                raise(NetworkError)
            }
            raise(ErrorSignal(cause))
        }
        }
    }
    // Wraps fetch so that callers receive a TokenInformation rather than the wire entity.
    return EventHandler { raiser, input ->
        val entity = fetch.handle(raiser, input) as TokenInformationEntity
        Napier.d("4.1.1 Refreshed Token", null, "Interceptor")
        // The new refresh token is wrapped as an AccessToken too. expiresIn counts seconds: a
        // value of 3600 gives an expiry one hour after the clock reading taken here, which is
        // after the reply arrives, so time spent on the request is not subtracted.
        TokenInformation(
            AccessToken(entity.accessToken),
            AccessToken(entity.refreshToken),
            Clock.System.now() + entity.expiresIn.seconds,
        )
    }
}

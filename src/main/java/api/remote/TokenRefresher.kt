package api.remote

import app.feature.RefreshTokenParams
import app.flow.EventHandler
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.RefreshTokenBody
import com.calralia.sdk.internal.network.model.TokenInformationEntity
import com.calralia.sdk.model.AccessToken2
import com.calralia.sdk.model.TokenInformation
import com.calralia.sdk.resources.Auth
import failure.rethrowIfFatal
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import logging.Logger2
import result.ClientErrorState
import result.DataEmpty
import result.ErrorMessage
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.Unauthorized
import result.UnexpectedError

fun NetworkConfiguration.refreshToken(): EventHandler {
    // The handler returns the raw entity. The wrapper below turns it into the model type and
    // stamps the expiry time.
    val fetch = EventHandler { input ->
        try {
            val response = json.post(Auth.Refresh()) {
                // A missing refresh token raises DataEmpty before any request is sent.
                setBody(RefreshTokenBody(input.token.token ?: raise(DataEmpty.INSTANCE)))
            }
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These responses carry an error message from the API.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // If the error body cannot be decoded as MessageEntity, the exception goes
                        // to the catch block and is reported as a network or unexpected error
                        // instead.
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(ErrorMessage.MessageData(entity.code, entity.title, entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(Unauthorized)
                    HttpStatusCode.NotFound -> raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)

                    else -> raise(ClientErrorState)
                }
            }
            // This is reached only when the status is 2xx, because every other status raises
            // above.
            response.body<TokenInformationEntity>()
        } catch (e: Throwable) {
            // Fatal throwables go back to the caller. Only the remaining causes are sorted into
            // NetworkError or UnexpectedError.
            val cause = e.rethrowIfFatal()
            // Connection failures are reported apart from other errors.
            if (cause.isNetworkError()) {
                raise(NetworkError)
            }
            raise(UnexpectedError(cause))
        }
    }
    return EventHandler { input ->
        val entity = with(fetch) { handle(input) }
        Logger2.debug("4.1.1 Refreshed Token", null, "Interceptor")
        // Expiry is measured from the local clock when the response is handled, not from when the
        // server issued the token. For example, expiresIn 3600 gives now plus one hour, a little
        // later than the server's own deadline.
        TokenInformation(
            AccessToken2(entity.accessToken),
            AccessToken2(entity.refreshToken),
            Clock.System.now() + entity.expiresIn.seconds,
        )
    }
}

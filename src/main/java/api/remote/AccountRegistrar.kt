package api.remote

import app.feature.RegisterParams
import app.flow.EventHandler
import app.network.NetworkConfiguration
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.RegisterBody
import com.calralia.sdk.model.RenewalType
import com.calralia.sdk.resources.Auth
import failure.rethrowIfFatal
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorMessage
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.Unauthorized
import result.UnexpectedError

fun NetworkConfiguration.register(): EventHandler {
    return EventHandler { input ->
        try {
            // The registration form arrives wrapped in the cache miss, so its fields are read from
            // input.value.
            val fetchAsCacheMiss = input.value

            val response = json.post(Auth.Register()) {
                setBody(
                    RegisterBody(
                        fetchAsCacheMiss.form.firstName,
                        fetchAsCacheMiss.form.lastName,
                        fetchAsCacheMiss.form.isNewsletter,
                        fetchAsCacheMiss.form.email,
                        fetchAsCacheMiss.form.password,
                        fetchAsCacheMiss.form.passwordConfirmation,
                        fetchAsCacheMiss.form.voucher,
                        fetchAsCacheMiss.form.channel,
                    )
                )
            }
            // The status is checked before the success body is decoded, so error payloads are
            // never parsed as RenewalType.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These responses carry an error message from the API.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // An error body that fails to decode as MessageEntity ends in the catch
                        // block, not in MessageResult.
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(ErrorMessage.MessageData(entity.code, entity.title, entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(Unauthorized)
                    HttpStatusCode.NotFound -> raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    // Any non-success status not listed here, including other 3xx and 4xx codes,
                    // falls through to ClientErrorState.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)

                    else -> raise(ClientErrorState)
                }
            }
            // A success response whose body decodes to null is reported as NotFoundError, so
            // callers never receive a null RenewalType.
            val card = response.body<RenewalType?>()
                ?: raise(NotFoundError)
            card
        } catch (e: Throwable) {
            // Fatal throwables propagate unchanged. Other failures become NetworkError when they
            // are connection problems, or UnexpectedError otherwise.
            val cause = e.rethrowIfFatal()
            // Connection failures are reported apart from other errors.
            if (cause.isNetworkError()) {
                raise(NetworkError)
            }
            raise(UnexpectedError(cause))
        }
    }
}

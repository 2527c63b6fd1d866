/*
 * Fetches search results for a cache miss from a remote HTTP API and turns each failure into an
 * error raised through the supplied raiser. handle unwraps the miss to get the query and client
 * version, then picks the API resource version. It maps non-success status codes to typed errors
 * and otherwise decodes the body. Thrown exceptions are sorted into connection errors and general
 * errors.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.SearchResultEntity
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import app.feature.SearchESimFeature
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.network.NetworkConfiguration
import app.fetch.flow.ConfiguredRaiser
import app.cache.CacheMiss
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.UnauthorizedError
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import app.config.ClientVersion

internal class SearchRemoteSource(
    private val configuration: NetworkConfiguration,
) : EventHandler {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        miss: Any?,
    ): SearchResultEntity {
        return try {
            // Both casts throw ClassCastException if the miss or its payload has an unexpected
            // type. That exception lands in the catch below and is raised as ErrorSignal.
            val request = miss as CacheMiss
            val feature = request.payload as SearchESimFeature
            val client = configuration.httpClient
            val response =
                when (feature.clientVersion) {
                    ClientVersion.V1 -> client.get(V2.Store.Search(q = feature.query))
                    ClientVersion.V2 -> client.get(V4.Store.Search(q = feature.query))
                }
            if (!response.status.isSuccess()) {
                when (response.status) {
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden,
                    -> {
                        // These statuses are expected to carry a MessageEntity body, whose code,
                        // title and message are copied into MessageData. For example, a 429
                        // response surfaces the title and message the server sent.
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }
                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError,
                    -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found,
                    -> {
                        raiser.raiseError(RedirectError)
                    }
                    else -> {
                        raiser.raiseError(ClientErrorState)
                    }
                }
            }
            response.body<SearchResultEntity>()
        } catch (e: Throwable) {
            // Arrow rethrows fatal throwables here, including coroutine cancellation, instead of
            // turning them into raised errors.
            val error = e.nonFatalOrThrow()
            // Connection failures become NetworkError. Every other non-fatal throwable is wrapped
            // whole in ErrorSignal.
            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)
            } else {
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
}

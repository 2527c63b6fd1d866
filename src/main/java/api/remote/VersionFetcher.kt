/*
 * Builds an event handler that fetches a release's what's-new content over HTTP and turns it into
 * a WhatsNew model. An inner handler reads the version resource from its input, issues the GET,
 * and either decodes the body or maps a failed status to an error raised through the given raiser.
 * The outer handler calls the inner one and maps the entity it returns. Thrown exceptions go
 * through the same raiser, with connection errors kept apart from other non-fatal errors.
 */
@file:JvmName("VersionFetcher")

package api.remote

import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.WhatsNewEntity
import com.calralia.sdk.resources.V2
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import com.calralia.sdk.model.WhatsNew
import app.mapper2.toWhatsNew
import app.network.NetworkConfiguration
import app.fetch.flow.ConfiguredRaiser
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.ClientErrorState
import result.ErrorSignal

fun NetworkConfiguration.createWhatsNewFetcher(): EventHandler {
    val fetch = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?,
        ): WhatsNewEntity =
            try {
                // The input must be a CacheMiss whose value is a V2.Releases.Version, or the cast
                // throws and the catch below handles it as an error.
                val version = (input as CacheMiss).value as V2.Releases.Version
                val response = httpClient.get(version)
                if (response.status.isSuccess()) {
                    response.body<WhatsNewEntity>()
                } else {
                    // Statuses not listed fall to the else branch; for example, a 405 ends up as
                    // ClientErrorState.
                    when (response.status) {
                        // These statuses carry a message body describing the error.
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // The error body is decoded as a MessageEntity, and its code, title
                            // and message are copied into the raised result.
                            val entity = response.body<MessageEntity>()
                            raiser.raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(ClientErrorState)
                    }
                }
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones are mapped to
                // raised errors.
                val error = e.nonFatalOrThrow()
                if (error.isConnectionError()) {
                    // raise never returns (its result stands in for a WhatsNewEntity above), so a
                    // network failure stops here and never reaches ErrorSignal.
                    raiser.raise(NetworkError)
                }
                raiser.raise(ErrorSignal(error))
            }
    }
    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?,
        ): WhatsNew {
            // Because raise never returns, the mapping below only runs on a successfully decoded
            // entity.
            val entity = fetch.handle(raiser, input)
            return entity.toWhatsNew()
        }
    }
}

package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cards.EmptyCardsException
import app.feature.OfflineInstallationRequestData
import app.feature.GardaTixFeature
import app.flow.EventHandler
import app.fetch.flow.ConfiguredRaiser
import app.mapper2.toGardaTix
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.GardaTixEntity
import com.calralia.sdk.internal.network.model.GardaTixResponse
import com.calralia.sdk.resources.V2
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.ErrorState
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Builds a handler that, on a cache miss keyed by GardaTixFeature, fetches that SIM's
 * installation and maps it to the domain model. Every failure is reported through the raiser and
 * then ends in EmptyCardsException, so the handler never returns a value on error.
 */
fun NetworkConfiguration.fetchGardaTixEntity(): EventHandler {
    val fetchEntity: EventHandler =
        EventHandler {
            // The data must be a CacheMiss whose key is a GardaTixFeature. Any other type
            // makes a cast throw, and the catch below reports that as ErrorSignal.
            raiser: ConfiguredRaiser, data: Any ->
                try {
                    val cacheMiss: CacheMiss =
                        data as CacheMiss

                    val requestData: GardaTixFeature =
                        cacheMiss.key as GardaTixFeature

                    // When instructionsAsMarkdown is false the second argument is null, so the
                    // request carries no markdown format value.
                    val response: HttpResponse =
                        client
                            .get(
                                V2.Users.Me.SimsRes.SimIdRes.Installation(
                                    V2.Users.Me.SimsRes.SimIdRes(
                                        simId =
                                            requestData.simId.value,
                                    ),
                                    if (requestData.instructionsAsMarkdown)
                                        "markdown"
                                    else
                                        null,
                                ),
                            )

                    // Only non-2xx statuses reach this mapping. A 2xx body is decoded as
                    // GardaTixEntity after it.
                    if (!response.status.isSuccess()) {
                        when (response.status) {
                            HttpStatusCode.TooManyRequests,
                            HttpStatusCode.Conflict,
                            HttpStatusCode.BadRequest,
                            HttpStatusCode.UnprocessableEntity,
                            HttpStatusCode.Forbidden,
                            -> {
                                // These client errors carry a message body from the API
                                val body: MessageEntity =
                                    response.body<MessageEntity>()

                                raiser.raiseError(
                                    signal =
                                        MessageResult(
                                            messageData =
                                                MessageData.Details(
                                                    code =
                                                        body.code,
                                                    title =
                                                        body.title,
                                                    message =
                                                        body.message,
                                                ),
                                        ),
                                )

                                // Throwing after raising keeps an error status from falling
                                // through to the success decode.
                                throw EmptyCardsException()
                            }
                            HttpStatusCode.Unauthorized, -> {
                                raiser.raiseError(ErrorState)
                                throw EmptyCardsException()
                            }
                            HttpStatusCode.NotFound, -> {
                                raiser.raiseError(NotFoundError)
                                throw EmptyCardsException()
                            }
                            HttpStatusCode.ServiceUnavailable,
                            HttpStatusCode.InternalServerError,
                            -> {
                                raiser.raiseError(ServerFailure.INSTANCE)
                                throw EmptyCardsException()
                            }
                            HttpStatusCode.PermanentRedirect,
                            HttpStatusCode.TemporaryRedirect,
                            HttpStatusCode.Found,
                            -> {
                                raiser.raiseError(ClientErrorState)
                                throw EmptyCardsException()
                            }
                            else -> {
                                raiser.raiseError(RedirectError)
                                throw EmptyCardsException()
                            }
                        }
                    }

                    return@EventHandler response.body<GardaTixEntity>()
                } catch (e: Throwable) {
                    // Unwrapping lets a network failure wrapped by ErrorWrapper still be
                    // recognised as one.
                    val error: Throwable =
                        e.nonFatalOrThrow()

                    // Network failures get the dedicated NetworkError signal. Everything else,
                    // including cast and body decoding failures, is passed on as ErrorSignal
                    // carrying the unwrapped cause.
                    if (error.isNetworkError()) {
                        raiser.raiseError(
                            signal =
                                NetworkError,
                        )

                        throw EmptyCardsException()
                    }

                    raiser.raiseError(
                        signal =
                            ErrorSignal(error),
                    )

                    throw EmptyCardsException()
                }
        }

    // Wraps the raw fetch so callers get the mapped model. The cast holds because fetchEntity
    // either returns a GardaTixEntity or throws.
    return EventHandler {
        raiser: ConfiguredRaiser, data: Any ->
            (fetchEntity.handle(raiser, data) as GardaTixEntity)
                .toGardaTix()
    }
}

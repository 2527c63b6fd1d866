/*
 * Turns cache misses into card API calls on the shared Ktor client and gives back either a domain
 * value or a raised error. Each function reads the resource or feature object from the CacheMiss
 * event and sends one HTTP call. On a 2xx status it decodes the body; any other status goes to
 * raiser as one of the result error types. Thrown exceptions go through nonFatalOrThrow and become
 * NetworkError or ErrorSignal. Except for deleteCard, an outer handler then casts the raw entity
 * and maps it to the domain model.
 */
package api.remote

import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.CreditCardEntity
import com.calralia.sdk.internal.network.model.SetupIntentEntity
import com.calralia.sdk.internal.network.model.UserCreditCardsResponseEntity
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.resources.V2
import arrow.core.nonFatalOrThrow
import app.feature.SaveCreditCardFeature
import app.feature.UpdateCreditCardFeature
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.mapper2.toCreditCard
import app.mapper2.toSaveUserCardRequestEntity
import app.mapper2.toSetupIntent
import app.mapper2.toUpdateCreditCardEntity
import app.network.NetworkConfiguration
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError

/**
 * Expects a CacheMiss whose value is a V2.Users.Me.Cards resource. The inner handler returns the
 * raw response entity and the outer handler turns it into a list of CreditCard.
 */
fun NetworkConfiguration.getUserCards(): EventHandler {
    val fetchCards = EventHandler { raiser, event ->
        try {
            // The cast sits inside the try, so an event of another type throws ClassCastException
            // into the catch below instead of escaping the handler.
            val configs = (event as CacheMiss)
            val request = configs.value as V2.Users.Me.Cards
            // The Ktor resources plugin builds the URL from the resource object's annotated path,
            // so the cast type decides the endpoint.
            val response = httpClient.get(request)
            val status = response.status

            // isSuccess is true for any status from 200 to 299, so every one of them is decoded. A
            // body that fails to decode lands in the catch.
            if (status.isSuccess()) {
                // The try and the if are expressions and the try is the lambda's last expression,
                // so this decoded entity is the inner handler's result, which the outer handler
                // casts.
                response.body<UserCreditCardsResponseEntity>()

            } else {
                when (status) {
                    // These five statuses are read as carrying a MessageEntity body, whose code,
                    // title and message are copied into MessageData for the caller.
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Forbidden -> {
                        // If the error body does not deserialize as MessageEntity, the exception
                        // goes to the catch and the status-specific error is never raised.
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(entity.code, entity.title, entity.message)
                            )
                        )
                    }

                    // No body is read for 401; the caller only gets the UnauthorizedError value.
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }

                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }

                    // Only 500 and 503 map to ServerFailure. Other 5xx codes such as 502 or 504
                    // fall through to the else branch.
                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }

                    // 307, 308 and 302 all become RedirectError.
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found -> {
                        raiser.raiseError(RedirectError)
                    }

                    else -> {
                        // Every status not listed above, such as 301 or 405, ends up here as
                        // ClientErrorState.
                        raiser.raiseError(ClientErrorState)
                    }
                }

            }

        } catch (ex: Throwable) {
            // Fatal throwables, which Arrow counts to include VirtualMachineError and
            // CancellationException, are rethrown here. This lets coroutine cancellation propagate
            // instead of being reported as an error.
            val error = ex.nonFatalOrThrow()

            // A connection failure is reduced to the NetworkError value and the throwable is
            // dropped. Every other non-fatal throwable keeps its cause inside ErrorSignal.
            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)

            } else {
                raiser.raiseError(ErrorSignal(error))

            }
        }
    }

    // A missing card list is returned as an empty list.
    return EventHandler { raiser, event ->
        (fetchCards.handle(raiser, event) as UserCreditCardsResponseEntity).cards
            ?.map { it.toCreditCard() }
            ?: emptyList<CreditCard>()
    }
}

/**
 * Expects a CacheMiss holding a V2.Users.Me.Cards.CardId resource and sends a DELETE. No mapping
 * wrapper is returned, so the result is the Unit decoded from a successful response.
 */
fun NetworkConfiguration.deleteCard(): EventHandler {
    return EventHandler { raiser, event ->
        try {
            val configs = (event as CacheMiss)
            val request = configs.value as V2.Users.Me.Cards.CardId
            // The card to remove is chosen by the CardId resource path, and no request body is
            // sent.
            val response = httpClient.delete(request)
            val status = response.status

            if (status.isSuccess()) {
                // Any 2xx status, 200 or 204 alike, yields Unit here, so callers cannot tell them
                // apart.
                response.body<Unit>()

            } else {
                // This status table is repeated in all five functions, so a change to error
                // handling must be made in each of them to keep errors consistent.
                when (status) {
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(entity.code, entity.title, entity.message)
                            )
                        )
                    }

                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }

                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }

                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }

                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found -> {
                        raiser.raiseError(RedirectError)
                    }

                    else -> {
                        raiser.raiseError(ClientErrorState)
                    }
                }

            }

        } catch (ex: Throwable) {
            val error = ex.nonFatalOrThrow()

            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)

            } else {
                raiser.raiseError(ErrorSignal(error))

            }
        }
    }
}

/**
 * Expects a CacheMiss holding a SaveCreditCardFeature, which bundles the target resource with the
 * card payload. The card is sent as a POST, and the server's saved card is mapped to a CreditCard.
 */
fun NetworkConfiguration.saveCard(): EventHandler {
    val saveCardRequest = EventHandler { raiser, event ->
        try {
            val configs = (event as CacheMiss)
            val request = configs.value as SaveCreditCardFeature
            // request.resource sets the URL, while request.request holds the data that becomes the
            // body.
            val response = httpClient.post(request.resource) {
                // The payload is converted to its request entity before sending, and setBody then
                // serializes it with the client's content negotiation.
                setBody(request.request.toSaveUserCardRequestEntity())
            }
            val status = response.status

            if (status.isSuccess()) {
                // The success body is read as the stored CreditCardEntity and passed to the outer
                // handler's cast.
                response.body<CreditCardEntity>()

            } else {
                when (status) {
                    // On a failed save, validation or conflict details from the server come back
                    // through MessageResult.
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(entity.code, entity.title, entity.message)
                            )
                        )
                    }

                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }

                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }

                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }

                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found -> {
                        raiser.raiseError(RedirectError)
                    }

                    else -> {
                        raiser.raiseError(ClientErrorState)
                    }
                }

            }

        } catch (ex: Throwable) {
            val error = ex.nonFatalOrThrow()

            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)

            } else {
                raiser.raiseError(ErrorSignal(error))

            }
        }
    }

    // The cast runs outside any try. If the inner handler yields something other than a
    // CreditCardEntity, the ClassCastException reaches the caller and is not mapped to an error.
    return EventHandler { raiser, event ->
        (saveCardRequest.handle(raiser, event) as CreditCardEntity).toCreditCard()
    }
}

/**
 * Expects a CacheMiss holding a V2.Users.Me.Cards.Setup resource and issues a GET. The returned
 * SetupIntentEntity is mapped to the domain setup intent.
 */
fun NetworkConfiguration.createSetupIntent(): EventHandler {
    val requestSetupIntent = EventHandler { raiser, event ->
        try {
            val configs = (event as CacheMiss)
            val request = configs.value as V2.Users.Me.Cards.Setup
            // A GET carries no body, so the Setup resource path alone defines the request.
            val response = httpClient.get(request)
            val status = response.status

            if (status.isSuccess()) {
                // Only a 2xx response is decoded as SetupIntentEntity; every other outcome is
                // raised through raiser.
                response.body<SetupIntentEntity>()

            } else {
                when (status) {
                    // The Setup call uses the same five statuses for server messages as the card
                    // calls, so the caller handles them in one way.
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(entity.code, entity.title, entity.message)
                            )
                        )
                    }

                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }

                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }

                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }

                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found -> {
                        raiser.raiseError(RedirectError)
                    }

                    else -> {
                        raiser.raiseError(ClientErrorState)
                    }
                }

            }

        } catch (ex: Throwable) {
            val error = ex.nonFatalOrThrow()

            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)

            } else {
                raiser.raiseError(ErrorSignal(error))

            }
        }
    }

    // The outer handler is the only place the entity becomes a domain object; the inner handler
    // stays limited to transport and error mapping.
    return EventHandler { raiser, event ->
        (requestSetupIntent.handle(raiser, event) as SetupIntentEntity).toSetupIntent()
    }
}

/**
 * Expects a CacheMiss holding an UpdateCreditCardFeature and sends a PUT with the converted update
 * entity. The updated card from the response is mapped to a CreditCard.
 */
fun NetworkConfiguration.updateCard(): EventHandler {
    val updateCardRequest = EventHandler { raiser, event ->
        try {
            val configs = (event as CacheMiss)
            val request = configs.value as UpdateCreditCardFeature
            // PUT sends the whole update entity built from request.request to the path given by
            // request.resource.
            val response = httpClient.put(request.resource) {
                setBody(request.request.toUpdateCreditCardEntity())
            }
            val status = response.status

            if (status.isSuccess()) {
                // The response is decoded as the card's new state, so the caller does not need a
                // separate fetch.
                response.body<CreditCardEntity>()

            } else {
                when (status) {
                    // As in the other calls, a 409 or 422 on update comes back as MessageResult
                    // rather than ClientErrorState.
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(entity.code, entity.title, entity.message)
                            )
                        )
                    }

                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }

                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }

                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }

                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found -> {
                        raiser.raiseError(RedirectError)
                    }

                    else -> {
                        raiser.raiseError(ClientErrorState)
                    }
                }

            }

        } catch (ex: Throwable) {
            val error = ex.nonFatalOrThrow()

            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)

            } else {
                raiser.raiseError(ErrorSignal(error))

            }
        }
    }

    // This cast follows the same rule as in saveCard: only a CreditCardEntity from the inner
    // handler maps to a CreditCard, and anything else throws here.
    return EventHandler { raiser, event ->
        (updateCardRequest.handle(raiser, event) as CreditCardEntity).toCreditCard()
    }
}

/*
 * Exposes checkout, payment, price, gateway and promotion calls as EventHandler instances that use
 * the Ktor client held in NetworkConfiguration. Each public factory builds one private raw handler
 * and wraps it. The raw handler unwraps a CacheMiss to get the request feature or resource, sends
 * the HTTP call and returns the decoded network entity on a 2xx status; the wrapper then casts
 * that entity and maps it to its domain model. Non-2xx statuses and thrown exceptions are not
 * returned as entities; they go to the ConfiguredRaiser as error values. Every private handler
 * shares the same status-to-error table and exception handling.
 */
package api.remote

import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.CheckoutEntity
import com.calralia.sdk.internal.network.model.CheckoutIntentEntity
import com.calralia.sdk.internal.network.model.CompletePaymentRequestEntity
import com.calralia.sdk.internal.network.model.CreateCheckoutRequestEntity
import com.calralia.sdk.internal.network.model.GatewayResponseEntity
import com.calralia.sdk.internal.network.model.PaymentCompleteEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import app.feature.CheckoutFeature
import app.feature.CompletePaymentFeature
import app.feature.PaymentIntentFeature
import app.feature.PutPromotionCheckoutFeature
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.mapper2.toCheckout
import app.mapper2.toCheckoutIntent
import app.mapper2.toGateway
import app.mapper2.toPaymentComplete
import app.mapper2.toPaymentIntentRequestEntity
import app.mapper2.toPrice
import app.network.NetworkConfiguration
import app.fetch.flow.ConfiguredRaiser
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
 * Builds the raw complete-payment handler once, when the factory is called, so every later handle
 * call reuses it; the wrapper keeps no other state. The value from raw.handle is cast to
 * PaymentCompleteEntity, the type the raw success branch decodes, and converted with
 * toPaymentComplete.
 */
fun NetworkConfiguration.completePayment(): EventHandler {
    val raw = handleCompletePayment(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as PaymentCompleteEntity).toPaymentComplete()
    }
}

/**
 * Same shape as completePayment, but its raw handler posts to the CompleteAsync resource instead
 * of Complete. The body and result mapping are identical, so callers get the same domain type from
 * either.
 */
fun NetworkConfiguration.completePaymentAsync(): EventHandler {
    val raw = handleCompletePaymentAsync(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as PaymentCompleteEntity).toPaymentComplete()
    }
}

/**
 * Wraps handlePayCheckout and converts the decoded CheckoutIntentEntity with toCheckoutIntent.
 */
fun NetworkConfiguration.payCheckout(): EventHandler {
    val raw = handlePayCheckout(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as CheckoutIntentEntity).toCheckoutIntent()
    }
}

/**
 * Wraps handleGetPrices and converts the decoded list to domain prices one element at a time with
 * toPrice, keeping server order; an empty list yields an empty list.
 */
fun NetworkConfiguration.getPrices(): EventHandler {
    val raw = handleGetPrices(this)
    return object : EventHandler {
        // Type arguments are erased at run time, so the cast below only checks that the value is a
        // List and does not check the PriceEntity element type, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as List<PriceEntity>).map { value ->
                value.toPrice()
            }
    }
}

/**
 * Wraps handleCreateCheckout and maps the decoded CheckoutEntity with toCheckout.
 */
fun NetworkConfiguration.createCheckout(): EventHandler {
    val raw = handleCreateCheckout(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as CheckoutEntity).toCheckout()
    }
}

/**
 * The DELETE reply body is decoded as a CheckoutEntity, so this wrapper maps it with toCheckout,
 * the same way createCheckout and putPromotion do.
 */
fun NetworkConfiguration.deletePromotion(): EventHandler {
    val raw = handleDeletePromotion(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as CheckoutEntity).toCheckout()
    }
}

/**
 * The gateway reply is an envelope: only its data list is used, and each item is mapped with
 * toGateway in order.
 */
fun NetworkConfiguration.getGateways(): EventHandler {
    val raw = handleGetGateways(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as GatewayResponseEntity).data.map { item ->
                item.toGateway()
            }
    }
}

/**
 * Wraps handlePutPromotion and maps the decoded CheckoutEntity with toCheckout.
 */
fun NetworkConfiguration.putPromotion(): EventHandler {
    val raw = handlePutPromotion(this)
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? =
            (raw.handle(raiser, req) as CheckoutEntity).toCheckout()
    }
}

/**
 * Raw handler for completing a payment. It expects req to be a CacheMiss whose value is a
 * CompletePaymentFeature, posts payerId and alias for that checkout, and returns the
 * PaymentCompleteEntity on 2xx. On failure, the value returned by raiser.raiseError becomes the
 * result of handle, because the try and when are used as expressions.
 */
private fun handleCompletePayment(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                // Both casts sit inside the try. A req that is not a CacheMiss, or a value of
                // another type, throws ClassCastException, which is non-fatal and is raised as
                // ErrorSignal instead of escaping.
                val payload = (req as CacheMiss).value as CompletePaymentFeature
                val client = config.httpClient
                // The Resources plugin builds the URL from the nested resource: Complete sits
                // under the CheckoutIdRes path, which carries the id taken from the feature's
                // checkoutId wrapper.
                val res = V2.CheckoutsRes.CheckoutIdRes.Complete(
                    V2.CheckoutsRes.CheckoutIdRes(checkoutId = payload.checkoutId.value)
                )
                // The body is serialized when the request is sent, so a serialization failure is
                // also caught below and becomes ErrorSignal.
                val response = client.post(res) {
                    setBody(CompletePaymentRequestEntity(payload.payerId, payload.alias))
                }
                // isSuccess covers the whole 2xx range, so 200 and 201 both take this branch and
                // decode a PaymentCompleteEntity.
                if (response.status.isSuccess()) {
                    response.body<PaymentCompleteEntity>()
                } else {
                    val status = response.status
                    // Maps each non-2xx status to one error value. Ktor compares status codes by
                    // number, so a response whose reason text differs still matches its case.
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // For these five statuses the body is read as a MessageEntity, and its
                            // code, title and message are copied into MessageData. If the body
                            // cannot be decoded that way, the exception is caught below and
                            // reported as ErrorSignal instead.
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
                                )
                            )
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        // Only 500 and 503 are treated as server failures here. Other 5xx codes,
                        // such as 502 or 504, are not listed and fall to ClientErrorState in the
                        // else branch.
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        // 302, 307 and 308 map to RedirectError. 301 and 303 are not listed and
                        // fall to the else branch.
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, which in Arrow include coroutine
                // cancellation, so cancelling the calling coroutine is not turned into an error
                // value.
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Identical to handleCompletePayment except that the URL comes from the CompleteAsync resource.
 * The payload type, body and error table are the same.
 */
private fun handleCompletePaymentAsync(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as CompletePaymentFeature
                val client = config.httpClient
                // CompleteAsync hangs off the same CheckoutIdRes parent as Complete, so the two
                // requests differ only in the segment each child resource adds.
                val res = V2.CheckoutsRes.CheckoutIdRes.CompleteAsync(
                    V2.CheckoutsRes.CheckoutIdRes(checkoutId = payload.checkoutId.value)
                )
                val response = client.post(res) {
                    setBody(CompletePaymentRequestEntity(payload.payerId, payload.alias))
                }
                if (response.status.isSuccess()) {
                    response.body<PaymentCompleteEntity>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // Error bodies are decoded only for these message-carrying statuses;
                            // the body of a 401 or 404 reply is never read.
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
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
            } catch (e: Throwable) {
                // Timeouts, connection failures and decoding errors all land here. Everything
                // except the unreachable-host case is wrapped unchanged in ErrorSignal.
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Raw handler for paying a checkout. It expects a CacheMiss holding a PaymentIntentFeature, posts
 * its request to the Pay resource under the checkout id, and returns a CheckoutIntentEntity on
 * 2xx.
 */
private fun handlePayCheckout(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as PaymentIntentFeature
                val client = config.httpClient
                // Pay is nested in a CheckoutIdRes built positionally from the checkout id value,
                // the same id wrapper the complete handlers read.
                val res = V4.CheckoutRes.CheckoutIdRes.Pay(
                    V4.CheckoutRes.CheckoutIdRes(payload.checkoutId.value)
                )
                val response = client.post(res) {
                    // The feature's request is converted with toPaymentIntentRequestEntity before
                    // sending. By contrast, handlePutPromotion sends its request object without
                    // conversion.
                    setBody(payload.request.toPaymentIntentRequestEntity())
                }
                if (response.status.isSuccess()) {
                    response.body<CheckoutIntentEntity>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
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
            } catch (e: Throwable) {
                // A ClassCastException from an unexpected payload also reaches this point, so a
                // wrong feature type shows up as ErrorSignal, not as a crash.
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Raw handler for the price list. The CacheMiss value is itself the AirmoneysRes resource, so no
 * body or extra URL building is needed: a GET is sent and a 2xx body is decoded as a list of
 * PriceEntity.
 */
private fun handleGetPrices(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as V4.CheckoutRes.CheckoutIdRes.AirmoneysRes
                val client = config.httpClient
                // The resource instance alone sets the URL: path segments and any non-path
                // properties, which the Resources plugin turns into query parameters.
                val response = client.get(payload)
                if (response.status.isSuccess()) {
                    // An empty array in the body decodes to an empty list, which the getPrices
                    // wrapper passes on as an empty result.
                    response.body<List<PriceEntity>>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
                                )
                            )
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        // A 404 raises NotFoundError without reading the body, so any detail sent
                        // with it does not reach the caller.
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
            } catch (e: Throwable) {
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Raw handler for creating a checkout. The CheckoutFeature supplies both the resource to post to
 * and the createCheckoutRequest; a 2xx reply decodes as CheckoutEntity.
 */
private fun handleCreateCheckout(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as CheckoutFeature
                val client = config.httpClient
                // The target resource comes from the feature rather than being built here, so the
                // caller decides the URL.
                val res = payload.resource
                val response = client.post(res) {
                    // The body is rebuilt from packageId and simId alone rather than sending
                    // createCheckoutRequest itself.
                    setBody(
                        CreateCheckoutRequestEntity(
                            payload.createCheckoutRequest.packageId,
                            payload.createCheckoutRequest.simId
                        )
                    )
                }
                if (response.status.isSuccess()) {
                    response.body<CheckoutEntity>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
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
            } catch (e: Throwable) {
                // The same exception split as the other handlers: unknown host becomes
                // NetworkError, and any other non-fatal cause becomes ErrorSignal.
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Raw handler for removing a promotion. The CacheMiss value is the PromotionsRes resource itself,
 * a DELETE is sent with no body, and a 2xx body is decoded as CheckoutEntity.
 */
private fun handleDeletePromotion(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as V4.CheckoutRes.CheckoutIdRes.PromotionsRes
                val client = config.httpClient
                // A 2xx reply whose body cannot be decoded as CheckoutEntity fails inside body and
                // is caught below as ErrorSignal.
                val response = client.delete(payload)
                if (response.status.isSuccess()) {
                    response.body<CheckoutEntity>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
                                )
                            )
                        }
                        // 401 is kept apart from the 403 message case: 403 carries a decoded
                        // MessageEntity, while 401 raises the bare UnauthorizedError.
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
            } catch (e: Throwable) {
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Raw handler for gateways. The CacheMiss value is the GatewaysRes resource, sent as a GET; a 2xx
 * body is decoded as GatewayResponseEntity, whose data list the getGateways wrapper maps.
 */
private fun handleGetGateways(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as V2.GatewaysRes
                val client = config.httpClient
                val response = client.get(payload)
                if (response.status.isSuccess()) {
                    // The whole envelope is returned here; unwrapping data happens only in the
                    // getGateways wrapper, so this raw handler's result is not a list.
                    response.body<GatewayResponseEntity>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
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
            } catch (e: Throwable) {
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

/**
 * Raw handler for applying a promotion. The PutPromotionCheckoutFeature supplies both the resource
 * and the request, which is sent as the PUT body without conversion; a 2xx reply decodes as
 * CheckoutEntity.
 */
private fun handlePutPromotion(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, req: Any?): Any? {
            return try {
                val payload = (req as CacheMiss).value as PutPromotionCheckoutFeature
                val client = config.httpClient
                val res = payload.resource
                val response = client.put(res) {
                    // Because the request object is passed to setBody directly, its own type
                    // decides the serialized shape of the PUT body.
                    setBody(payload.request)
                }
                if (response.status.isSuccess()) {
                    response.body<CheckoutEntity>()
                } else {
                    val status = response.status
                    when (status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(error.code, error.title, error.message)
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
            } catch (e: Throwable) {
                val cause = e.nonFatalOrThrow()
                // an unreachable host is reported as a network error
                if (cause.isUnknownHost()) {
                    // NetworkError carries no cause, whereas ErrorSignal keeps the original
                    // throwable for the caller.
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
}

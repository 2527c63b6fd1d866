/*
 * Builds two event handlers that answer a cache miss by calling the remote users API: one posts
 * the voucher resource taken from the miss payload, the other gets the welcome resource. Each
 * inner handler sends its request with the configuration's client and hands the response to
 * voucherOrRaise. That call either returns the decoded entity or raises a typed error through the
 * raiser. Any throwable from the payload cast, the request or decoding goes to raiseFailure. An
 * outer handler wraps each inner one and maps the entity with toVoucher.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper2.toVoucher
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.VoucherEntity
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError

fun NetworkConfiguration.submitVoucher(): EventHandler {
    val inner = EventHandler { raiser, input ->
        try {
            // A payload of any other type throws ClassCastException here, which the catch reports
            // through raiseFailure.
            val res = (input as CacheMiss).payload() as V4.UsersRes.Me.VoucherRes
            // The resource's fields go into the URL path, so the request carries no body.
            val response = httpClient.post(res) { header("X-Support-Sim-Voucher", "X-Support-Sim-Voucher") }
            voucherOrRaise(raiser, response)
        } catch (th: Throwable) {
            raiseFailure(raiser, th)
        }
    }
    // raiseError returns Nothing, so only a decoded entity reaches toVoucher.
    return EventHandler { raiser, input -> (inner.handle(raiser, input) as VoucherEntity).toVoucher() }
}

fun NetworkConfiguration.fetchWelcome(): EventHandler {
    val inner = EventHandler { raiser, input ->
        try {
            (input as CacheMiss).payload() as Unit
            voucherOrRaise(raiser, httpClient.get(V4.UsersRes.Me.WelcomeRes()))
        } catch (th: Throwable) {
            raiseFailure(raiser, th)
        }
    }
    return EventHandler { raiser, input -> (inner.handle(raiser, input) as VoucherEntity).toVoucher() }
}

/**
 * A 2xx body is the voucher; client errors carry a message body, and other statuses map to fixed
 * errors: 401, 404, 500/503, the redirects 302/307/308, and anything else as ClientErrorState.
 */
private suspend fun voucherOrRaise(raiser: ConfiguredRaiser, response: HttpResponse): VoucherEntity {
    // Any 2xx status, such as 200 or 201, is decoded as the entity.
    if (response.status.isSuccess()) return response.body<VoucherEntity>()
    when (response.status) {
        // For example, a 429 whose body holds a message becomes a MessageResult carrying that
        // body's code, title and message.
        HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
        HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
            // A null or non-message body throws, which the catch reports as ErrorSignal.
            val messageEntity = response.body<MessageEntity>()
            raiser.raiseError(MessageResult(MessageData(messageEntity.code, messageEntity.title, messageEntity.message)))
        }
        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
        HttpStatusCode.ServiceUnavailable, HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
        // Other redirects, such as 301, are not listed here and fall through to ClientErrorState.
        HttpStatusCode.PermanentRedirect, HttpStatusCode.TemporaryRedirect, HttpStatusCode.Found -> raiser.raiseError(RedirectError)
        else -> raiser.raiseError(ClientErrorState)
    }
}

/** A connection failure is reported as NetworkError, anything else is wrapped in ErrorSignal. */
private fun raiseFailure(raiser: ConfiguredRaiser, th: Throwable): Nothing {
    // Fatal throwables, including coroutine cancellation, are rethrown here instead of being
    // reported as errors.
    val unwrapThrowable = th.nonFatalOrThrow()
    // Because raiseError returns Nothing, the ErrorSignal line runs only when this check fails.
    if (unwrapThrowable.isConnectionError()) raiser.raiseError(NetworkError)
    raiser.raiseError(ErrorSignal(unwrapThrowable))
}

/*
 * Defines three order network handlers: list the user's orders, fetch one order by id, and delete
 * one order by id. Each builds an eventHandler whose execute block sends a typed-resource request
 * through the given client. On a 2xx status it decodes the body; on any other status it raises a
 * result error chosen by status code. Thrown exceptions become NetworkError or are wrapped in
 * ErrorSignal, and mapResult converts the decoded entity into the caller's type. The status
 * mapping is repeated in all three handlers, so the copies must be edited together to keep their
 * behaviour identical.
 */
package api.remote

import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import app.mapper2.toOrderDetail
import app.mapper2.toOrdersResponse
import app.mapper2.toResult
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.OrderDetailEntity
import com.calralia.sdk.internal.network.model.OrdersResponseEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.MessageData
import result.ErrorSignal
import result.MessageResult

/**
 * The request value is itself the resource object, so the path comes straight from
 * V4.UsersRes.Me.OrdersRes with no extra parameters.
 */
internal fun NetworkConfiguration.getOrders(): EventHandler = eventHandler<V4.UsersRes.Me.OrdersRes, OrdersResponseEntity> {
    execute { request, client ->
        try {
            val response = client.get(request)
            // isSuccess accepts the whole 200–299 range, so any 2xx response is decoded as
            // OrdersResponseEntity.
            if (response.status.isSuccess()) {
                response.body<OrdersResponseEntity>()
            } else {
                when (response.status) {
                    // 500 and 503 both map to ServerFailure.INSTANCE; other 5xx codes such as 502
                    // fall through to else and become ClientErrorState.
                    HttpStatusCode.InternalServerError -> raise(result.ServerFailure.INSTANCE)
                    // These five statuses are read as carrying a MessageEntity body, whose code,
                    // title and message are copied into MessageResult. If that body fails to
                    // decode, the exception goes to the catch block instead.
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.Forbidden,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.UnprocessableEntity,
                    -> raise(response.body<MessageEntity>().let {
                        MessageResult(
                            MessageData(
                                it.code,
                                it.title,
                                it.message
                            )
                        )
                    })

                    HttpStatusCode.NotFound -> raise(result.NotFoundError)
                    HttpStatusCode.Unauthorized ->  raise(result.UnauthorizedError)
                    HttpStatusCode.ServiceUnavailable -> raise(result.ServerFailure.INSTANCE)
                    // Only 308, 302 and 307 count as redirects here; 301 and 303 reach else and
                    // become ClientErrorState.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found,
                    HttpStatusCode.TemporaryRedirect,
                    -> raise(result.RedirectError)

                    else -> raise(result.ClientErrorState)
                }
            }
        } catch (e: Throwable) {
            // Connection problems are reported as NetworkError, anything else is wrapped
            val error = e.nonFatalOrThrow()
            // When isConnectionError holds for the error, NetworkError is raised in place of the
            // generic ErrorSignal that every other non-fatal throwable gets.
            if (error.isConnectionError()) raise(result.NetworkError)
            raise(ErrorSignal(error))
        }
    }
}.mapResult {
    // Receives the decoded entity and produces the response type returned to callers.
    it.toOrdersResponse()
}

/**
 * Unlike getOrders, the request carries only an orderId, and the resource path is built here. For
 * example, an orderId of 42 targets the OrderIdRes under the V4 orders resource for 42.
 */
internal fun NetworkConfiguration.getOrderDetail(): EventHandler = eventHandler<OrderIdRequest, OrderDetailEntity> {
    execute { request, client ->
        try {
            val response = client.get(
                V4.UsersRes.Me.OrdersRes.OrderIdRes(request.orderId),
            )
            if (response.status.isSuccess()) {
                // Any 2xx response is decoded as OrderDetailEntity; a decode failure goes to the
                // catch block.
                response.body<OrderDetailEntity>()
            } else {
                when (response.status) {
                    HttpStatusCode.InternalServerError -> raise(result.ServerFailure.INSTANCE)
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.Forbidden,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.UnprocessableEntity,
                    -> raise(response.body<MessageEntity>().let {
                        MessageResult(
                            MessageData(
                                it.code,
                                it.title,
                                it.message
                            )
                        )
                    })

                    // A 404 becomes NotFoundError, which differs from the ClientErrorState that
                    // unlisted 4xx codes such as 405 receive.
                    HttpStatusCode.NotFound -> raise(result.NotFoundError)
                    HttpStatusCode.Unauthorized ->  raise(result.UnauthorizedError)
                    HttpStatusCode.ServiceUnavailable -> raise(result.ServerFailure.INSTANCE)
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found,
                    HttpStatusCode.TemporaryRedirect,
                    -> raise(result.RedirectError)

                    else -> raise(result.ClientErrorState)
                }
            }
        } catch (e: Throwable) {
            // Connection problems are reported as NetworkError, anything else is wrapped
            val error = e.nonFatalOrThrow()
            // The same connection check as in getOrders, so network failures look the same to
            // callers of both handlers.
            if (error.isConnectionError()) raise(result.NetworkError)
            raise(ErrorSignal(error))
        }
    }
}.mapResult {
    // Turns the decoded detail entity into the caller's detail type.
    it.toOrderDetail()
}

/**
 * This handler is public, unlike the other two. It sends an HTTP DELETE to the V2 resource tree
 * for the given orderId instead of the V4 tree.
 */
fun NetworkConfiguration.deleteOrder(): EventHandler = eventHandler<OrderIdRequest, ResultEntity> {
    execute { request, client ->
        try {
            val response = client.delete(
                V2.Users.Me.Orders.OrderIdRes(orderId = request.orderId),
            )
            if (response.status.isSuccess()) {
                // Any 2xx response is decoded as ResultEntity, and mapResult then converts it
                // through toResult.
                response.body<ResultEntity>()
            } else {
                when (response.status) {
                    HttpStatusCode.InternalServerError -> raise(result.ServerFailure.INSTANCE)
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.Forbidden,
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.UnprocessableEntity,
                    -> raise(response.body<MessageEntity>().let {
                        MessageResult(
                            MessageData(
                                it.code,
                                it.title,
                                it.message
                            )
                        )
                    })

                    HttpStatusCode.NotFound -> raise(result.NotFoundError)
                    HttpStatusCode.Unauthorized ->  raise(result.UnauthorizedError)
                    HttpStatusCode.ServiceUnavailable -> raise(result.ServerFailure.INSTANCE)
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.Found,
                    HttpStatusCode.TemporaryRedirect,
                    -> raise(result.RedirectError)

                    else -> raise(result.ClientErrorState)
                }
            }
        } catch (e: Throwable) {
            // Connection problems are reported as NetworkError, anything else is wrapped
            val error = e.nonFatalOrThrow()
            // Here too, NetworkError is checked before falling back to the wrapped ErrorSignal.
            if (error.isConnectionError()) raise(result.NetworkError)
            raise(ErrorSignal(error))
        }
    }
}.mapResult { it.toResult() }

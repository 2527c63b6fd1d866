package api.remote

import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.BriveDexEntity
import com.calralia.sdk.resources.UserRes
import flow.map
import functional.nonFatalOrThrow
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.prepareDelete
import io.ktor.client.plugins.resources.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import mapper.toResult
import mapper.toSimItem
import app.network.NetworkConfiguration
import result.ClientErrorState
import result.ErrorSignal
import result.ErrorState
import result.Message
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Deletes the archive resource for a SIM. Any non-2xx status becomes a raised error, and only a
 * 2xx body is decoded and mapped with toResult.
 */
fun NetworkConfiguration.dorriVoArchive() = configuredEventHandler<UserRes.Me.SimRes.SimIdRes.Archive, Unit, ResultEntity> {
    try {
        val sim = it.value
        val client: HttpClient = clientConfig
        val apiRequest = client.prepareDelete(sim)
        val response: HttpResponse = apiRequest.execute()

        // isSuccess covers 200..299 only, so an unfollowed 3xx reply also lands here.
        if (!response.status.isSuccess()) {
            when (response.status) {
                // These statuses carry a message body describing the error
                HttpStatusCode.TooManyRequests,
                HttpStatusCode.Conflict,
                HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity,
                HttpStatusCode.Forbidden -> {
                    // If this body cannot be decoded as MessageEntity, the exception reaches the
                    // catch below and is raised from there instead.
                    val data = response.body<MessageEntity>()
                    this raiseError MessageResult(
                        Message.Data(data.code, data.title, data.message)
                    )
                }

                HttpStatusCode.Unauthorized -> this raiseError ErrorState
                HttpStatusCode.NotFound -> this raiseError NotFoundError
                // Only 500 and 503 count as server failures. A 502 or 504 falls to the else branch
                // and is raised as ClientErrorState.
                HttpStatusCode.InternalServerError,
                HttpStatusCode.ServiceUnavailable -> this raiseError ServerFailure

                HttpStatusCode.Found,
                HttpStatusCode.TemporaryRedirect,
                HttpStatusCode.PermanentRedirect -> this raiseError RedirectError

                else -> this raiseError ClientErrorState
            }
        } else {
            return@configuredEventHandler response.body<ResultEntity>()
        }
    } catch (e: Throwable) {
        // A throwable that nonFatalOrThrow does not hand back is rethrown here rather than raised.
        val error = e.nonFatalOrThrow()
        // Connection problems are reported apart from other failures
        if (isNetworkError(error)) this raiseError NetworkError
        this raiseError ErrorSignal(error)
    }
}.map { it.toResult() }

/**
 * Uses the same status mapping as dorriVoArchive, but as a GET of the SIM detail. The success
 * body is mapped with toSimItem.
 */
fun NetworkConfiguration.getBriveDex() = configuredEventHandler<UserRes.Me.SimsRes.SimIdRes, Unit, BriveDexEntity> {
    try {
        val detail = it.value
        val client: HttpClient = clientConfig
        val apiRequest = client.prepareGet(detail)
        val response: HttpResponse = apiRequest.execute()

        if (!response.status.isSuccess()) {
            when (response.status) {
                // These statuses carry a message body describing the error
                HttpStatusCode.TooManyRequests,
                HttpStatusCode.Conflict,
                HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity,
                HttpStatusCode.Forbidden -> {
                    // A decode failure here is also handled by the catch below.
                    val data = response.body<MessageEntity>()
                    this raiseError MessageResult(
                        Message.Data(data.code, data.title, data.message)
                    )
                }

                HttpStatusCode.Unauthorized -> this raiseError ErrorState
                HttpStatusCode.NotFound -> this raiseError NotFoundError
                // As above, a 502 or 504 is raised as ClientErrorState, not ServerFailure.
                HttpStatusCode.InternalServerError,
                HttpStatusCode.ServiceUnavailable -> this raiseError ServerFailure

                HttpStatusCode.Found,
                HttpStatusCode.TemporaryRedirect,
                HttpStatusCode.PermanentRedirect -> this raiseError RedirectError

                else -> this raiseError ClientErrorState
            }
        }
        else {
            return@configuredEventHandler response.body<BriveDexEntity>()
        }
    } catch (e: Throwable) {
        val error = e.nonFatalOrThrow()
        // Connection problems are reported apart from other failures
        if (isNetworkError(error)) this raiseError NetworkError
        this raiseError ErrorSignal(error)
    }
}.map { it.toSimItem() }

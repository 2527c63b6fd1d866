package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cards.EmptyCardsException
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper2.toResult
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.UserRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ApiMessage
import result.ClientErrorState
import result.ErrorSignal
import result.ErrorState
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Expects input to be a CacheMiss whose value is a PackageRequest. A wrong type throws
 * ClassCastException, which the catch below reports as an ErrorSignal.
 */
fun NetworkConfiguration.fetchSimId(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any
        ): Any = try {
            val d = input as CacheMiss
            val packageRequest = d.value as PackageRequest
            val response = httpClient.get(UserRes.Me.SimRes.SimIdRes(id = packageRequest.simId))
            // isSuccess covers only 2xx. Every other status raises an error signal and then
            // throws, so callers never get a value for a failed call.
            if (!response.status.isSuccess()) {
                val errorSignalType: Any? = when (response.status) {
                    // These statuses carry an error message in the body
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // If this body cannot be read as MessageEntity, the exception goes to the
                        // catch block instead of raising a MessageResult.
                        val partner = response.body<MessageEntity>()
                        MessageResult(
                            ApiMessage.MessageData(
                                code = partner.code,
                                title = partner.title,
                                message = partner.message
                            )
                        )
                    }
                    HttpStatusCode.Unauthorized -> ErrorState
                    HttpStatusCode.NotFound -> NotFoundError
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> ServerFailure
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> RedirectError
                    else -> ClientErrorState
                }
                raiser.raiseError(errorSignalType)
                // This throw is inside the try, so the catch below also handles it.
                throw EmptyCardsException()
            }
            response.body<Unit>()
        } catch (t: Throwable) {
            // The unknown-host check runs on the unwrapped throwable, not on t itself.
            val e = t.nonFatalOrThrow()
            // An unknown host gets the dedicated NetworkError signal. All other throwables are
            // wrapped in ErrorSignal.
            if (e.isUnknownHost()) {
                raiser.raiseError(NetworkError)
                throw EmptyCardsException()
            }
            raiser.raiseError(ErrorSignal(e))
            throw EmptyCardsException()
        }
    }

/**
 * The request handler returns the raw ResultEntity, and the returned handler maps it. This keeps
 * error raising separate from mapping.
 */
fun NetworkConfiguration.activatePackage(): EventHandler {
    val activateRequest = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any
        ): Any = try {
            val d = input as CacheMiss
            // Expects a CacheMiss whose value is already the Activate resource to post.
            val res = d.value as UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes.Activate
            val response = httpClient.post(res)
            if (!response.status.isSuccess()) {
                val errorSignalType: Any? = when (response.status) {
                    // These statuses carry an error message in the body
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val partner = response.body<MessageEntity>()
                        MessageResult(
                            ApiMessage.MessageData(
                                code = partner.code,
                                title = partner.title,
                                message = partner.message
                            )
                        )
                    }
                    HttpStatusCode.Unauthorized -> ErrorState
                    HttpStatusCode.NotFound -> NotFoundError
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> ServerFailure
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> RedirectError
                    else -> ClientErrorState
                }
                raiser.raiseError(errorSignalType)
                throw EmptyCardsException()
            }
            response.body<ResultEntity>()
        } catch (t: Throwable) {
            val e = t.nonFatalOrThrow()
            if (e.isUnknownHost()) {
                raiser.raiseError(NetworkError)
                throw EmptyCardsException()
            }
            raiser.raiseError(ErrorSignal(e))
            throw EmptyCardsException()
        }
    }
    // Maps the raw activation response to its result model
    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any
        ): Any = (activateRequest.handle(raiser, input) as ResultEntity).toResult()
    }
}

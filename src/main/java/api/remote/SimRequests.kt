package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cards.EmptyCardsException
import app.feature.RenameSimFeature
import app.mapper2.toSimItem
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper2.toResult
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.RenameSimEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.SimItemEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.UserRes
import com.calralia.sdk.resources.V2
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ApiError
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
 * Expects input to be a CacheMiss whose value is a PackageRequest. A wrong type throws
 * ClassCastException, which the catch below reports as an ErrorSignal.
 */
fun NetworkConfiguration.fetchSimId(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): Any? = try {
            val d = input as CacheMiss
            val packageRequest = d.value as PackageRequest
            val response = httpClient.get(UserRes.Me.SimRes.SimIdRes(simId = packageRequest.simId))
            // isSuccess covers only 2xx. Every other status raises an error signal and then
            // throws, so callers never get a value for a failed call.
            if (!response.status.isSuccess()) {
                val errorSignalType: ApiError = when (response.status) {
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
                            MessageData(
                                code = partner.code,
                                title = partner.title,
                                message = partner.message
                            )
                        )
                    }
                    HttpStatusCode.Unauthorized -> UnauthorizedError
                    HttpStatusCode.NotFound -> NotFoundError
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> ServerFailure.INSTANCE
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
            input: Any?
        ): Any? = try {
            val d = input as CacheMiss
            // Expects a CacheMiss whose value is already the Activate resource to post.
            val res = d.value as UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes.Activate
            val response = httpClient.post(res)
            if (!response.status.isSuccess()) {
                val errorSignalType: ApiError = when (response.status) {
                    // These statuses carry an error message in the body
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val partner = response.body<MessageEntity>()
                        MessageResult(
                            MessageData(
                                code = partner.code,
                                title = partner.title,
                                message = partner.message
                            )
                        )
                    }
                    HttpStatusCode.Unauthorized -> UnauthorizedError
                    HttpStatusCode.NotFound -> NotFoundError
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> ServerFailure.INSTANCE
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
            input: Any?
        ): Any = (activateRequest.handle(raiser, input) as ResultEntity).toResult()
    }
}

// Request handlers for renaming a SIM and for fetching a SIM with its usage;
// each wraps a network call, raises mapped errors and maps its result.
fun NetworkConfiguration.getSimWithUsage(): EventHandler {
    // Performs the network call and returns the unmapped entity. Mapping to the domain type
    // happens in the wrapper returned below.
    val request = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            try {
                // The event must be a CacheMiss holding a PackageRequest. A failed cast throws
                // inside the try, so it is raised through the catch below like any other error.
                val packageRequestEvent = (event as CacheMiss).value as PackageRequest
                val response = httpClient.get(V2.Users.Me.SimsRes.SimIdRes(simId = packageRequestEvent.simId))
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // These statuses carry a message body describing the error.
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // If this body fails to parse, the exception goes to the catch below
                            // rather than producing a MessageResult.
                            val entity = response.body<MessageEntity>()
                            raise(MessageResult(MessageData(code = entity.code, title = entity.title, message = entity.message)))
                        }
                        HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raise(RedirectError)
                        else -> raise(UnauthorizedError)
                    }
                }
                // This is only reached for a 2xx status, since every other status raises above.
                return response.body<SimItemEntity.WithUsage>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                // This is checked first so that connectivity problems surface as NetworkError
                // rather than CriticalError.
                if (error.isConnectionError()) {
                    raise(NetworkError)
                }
                raise(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            // Runs the raw request with this handler's raiser as the extension receiver. The cast
            // holds because the raw handler either returns a SimItemEntity.WithUsage or raises.
            val entity = request.handle(this, event) as SimItemEntity.WithUsage
            return entity.toSimItem()
        }
    }
}

fun NetworkConfiguration.renameSim(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            try {
                // The event must be a CacheMiss holding a RenameSimFeature. The PUT targets its
                // simIdRes, and the body carries only the new name.
                val targetRequest = (event as CacheMiss).value as RenameSimFeature
                val response = httpClient.put(targetRequest.resource) {
                    setBody(RenameSimEntity(targetRequest.request.label))
                }
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // These statuses carry a message body describing the error.
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            raise(MessageResult(MessageData(code = entity.code, title = entity.title, message = entity.message)))
                        }
                        HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raise(RedirectError)
                        else -> raise(UnauthorizedError)
                    }
                }
                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                if (error.isConnectionError()) {
                    raise(NetworkError)
                }
                raise(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            // The cast holds because the raw handler either returns a ResultEntity or raises.
            val entity = request.handle(this, event) as ResultEntity
            return entity.toResult()
        }
    }
}

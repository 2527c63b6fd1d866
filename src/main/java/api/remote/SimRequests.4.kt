package api.remote

import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.RenameSimEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.SimItemEntity
import com.calralia.sdk.resources.V2
import com.calralia.sdk.model.PackageRequest
import app.feature.RenameSimFeature
import app.network.NetworkConfiguration
import app.flow.EventHandler
import app.fetch.flow.ConfiguredRaiser
import app.cache.CacheMiss
import arrow.core.nonFatalOrThrow
import app.mapper2.toResult
import app.mapper2.toSimItem
import result.ErrorSignal
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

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

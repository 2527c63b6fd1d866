package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.SimListingWithStatusResponseEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import app.feature.ApiResult
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import mapper.toResult
import mapper.toSimItem
import app.network.NetworkConfiguration
import app.fetch.flow.ConfiguredRaiser
import result.ClientErrorState
import result.ErrorSignal
import result.ErrorState
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

// Request handlers that load the SIM listing with usage and install a SIM,
// together with their error handling.
fun NetworkConfiguration.getSimsWithUsage() : EventHandler {
    val fetchListing = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                // The event must be a CacheMiss holding an ApiResult. Any other shape throws
                // ClassCastException here, inside the try, so it ends up in the catch below.
                val input = (event as CacheMiss).value as ApiResult
                // Only a Success supplies paging. Its first value is the page and its second is
                // the page size; a Failure leaves both null.
                val page: Int? = when (input) {
                    is ApiResult.Success -> input.first
                    is ApiResult.Failure -> null
                }
                val perPage: Int? = when (input) {
                    is ApiResult.Success -> input.second
                    is ApiResult.Failure -> null
                }
                // 1. Call raw HTTP
                val config = json
                val response = config.get(V4.UsersRes.Me.SimsRes(perPage = perPage, page = page))
                // 2. Map unsuccessful statuses to raised errors
                if (!response.status.isSuccess()) {
                    // Every status in this when is outside 200..299, because isSuccess only
                    // accepts that range.
                    when (response.status) {
                        // For these statuses the error body is read as a MessageEntity, and its
                        // code, message and title are passed on. If that body fails to parse, the
                        // exception goes to the catch instead.
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.call.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData.Content(entity.code, entity.message, entity.title)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(ClientErrorState)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        // Redirect statuses reach this branch only when the client has not
                        // followed them.
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ErrorState)
                    }
                }
                // 3. Deserialize
                response.call.body<SimListingWithStatusResponseEntity>()
            } catch (exception: Throwable) {
                val unwrapped = exception.nonFatalOrThrow()
                // An unknown-host failure is checked before the generic ErrorSignal, so it gets
                // the more specific NetworkError.
                if (unwrapped.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                raiser.raiseError(ErrorSignal(unwrapped))
            }
        }
    }
    val everything = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // The cast assumes fetchListing returned the listing entity. An empty data list maps
            // to an empty list.
            val sims = fetchListing.handle(raiser, event) as SimListingWithStatusResponseEntity
            return sims.data.map { it.toSimItem() }
        }
    }
    return everything
}

/**
 * Only simId from the PackageRequest is used, and only as the path parent of the installation
 * resource.
 */
fun NetworkConfiguration.installSim(): EventHandler {
    val fetchListing = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                // This has the same cast rule as the listing handler: the event must be a
                // CacheMiss holding a PackageRequest.
                val request = (event as CacheMiss).value as PackageRequest
                // 1. Call raw HTTP
                val config = json
                val response = config.post(V2.Users.Me.SimsRes.SimIdRes.Installation(
                    V2.Users.Me.SimsRes.SimIdRes(id = request.simId)))
                // 2. Map unsuccessful statuses to raised errors
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.call.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData.Content(entity.code, entity.message, entity.title)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(ClientErrorState)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ErrorState)
                    }
                }
                // 3. Deserialize
                response.call.body<ResultEntity>()
            } catch (exception: Throwable) {
                val unwrapped = exception.nonFatalOrThrow()
                if (unwrapped.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                raiser.raiseError(ErrorSignal(unwrapped))
            }
        }
    }
    val everything = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // The result entity is mapped with toResult before it is returned to the caller.
            val result = fetchListing.handle(raiser, event) as ResultEntity
            return result.toResult()
        }
    }
    return everything
}

/*
 * Builds EventHandler instances that each turn a cache miss into one HTTP call on the httpClient
 * of NetworkConfiguration and return a decoded, mapped result. Each handler unwraps its request
 * from a CacheMiss, calls the endpoint and, on a non-2xx status, maps the status to an ApiError
 * that it reports through the ConfiguredRaiser. Thrown errors pass through nonFatalOrThrow and are
 * reported as NetworkError for connection failures or as ErrorSignal otherwise. Most handlers have
 * two layers: an inner one that returns the raw entity and an outer one that casts it and maps it
 * to the domain model. Two instead use the eventHandler builder with mapResult. Some report with
 * raiseError followed by throwing EmptyCardsException, while others call raise directly.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cards.EmptyCardsException
import app.feature.RenameSimFeature
import app.mapper2.toSimItem
import app.mapper2.toSimUsage
import app.mapper2.toPackage
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper2.toResult
import app.network.NetworkConfiguration
import app.feature.GardaTixFeature
import app.feature.KycBirthdayFeature
import com.calralia.sdk.internal.network.model.GardaTixResponse
import com.calralia.sdk.internal.network.model.GardaTixEntity
import app.mapper2.toGardaTix
import app.feature.OfflineInstallationRequestData
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.BirthdayRequestEntity
import com.calralia.sdk.internal.network.model.RenameSimEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.SimItemEntity
import com.calralia.sdk.internal.network.model.BriveDexEntity
import com.calralia.sdk.internal.network.model.SimUsageEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.resources.UserRes
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.plugins.resources.prepareDelete
import io.ktor.client.plugins.resources.prepareGet
import io.ktor.client.statement.HttpResponse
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
 * Single-layer handler: it returns the body decoded as Unit, so callers learn only of success or a
 * raised error. The input must be a CacheMiss whose value is a PackageRequest, and its simId
 * selects the SIM resource.
 */
fun NetworkConfiguration.fetchSimId(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): Any? = try {
            // Both casts sit inside the try, so a wrong input shape throws ClassCastException,
            // which the catch reports as ErrorSignal rather than letting it escape.
            val packageRequest = (input as CacheMiss).value as PackageRequest
            val response = httpClient.get(UserRes.Me.SimRes.SimIdRes(simId = packageRequest.simId))
            // isSuccess is true only for 200 to 299, so every other status, 1xx and 3xx such as
            // 304 included, enters this mapping.
            if (!response.status.isSuccess()) {
                // The when yields the ApiError value to report. For example, 401 gives
                // UnauthorizedError, 503 gives ServerFailure.INSTANCE, and 410 or 405 fall to
                // ClientErrorState.
                val errorSignalType: ApiError = when (response.status) {
                    // These statuses carry an error message in the body
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // The body is decoded only for these five statuses. If it is not a valid
                        // MessageEntity, the decode throws inside the try and the catch reports
                        // that failure instead of a MessageResult.
                        val messageEntity = response.body<MessageEntity>()
                        MessageResult(
                            MessageData(
                                code = messageEntity.code,
                                title = messageEntity.title,
                                message = messageEntity.message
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
                // Reporting and stopping are separate steps in this style: raiseError records the
                // error, and the throw ensures the handler returns no value.
                raiser.raiseError(errorSignalType)
                throw EmptyCardsException()
            }
            // Reached only on a 2xx status. The body is read as Unit, so nothing from it is kept.
            response.body<Unit>()
        } catch (t: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, such as VirtualMachineError or
            // cancellation, and returns every other throwable so it can be reported.
            val e = t.nonFatalOrThrow()
            // This handler tests isUnknownHost, while the others in this file test
            // isConnectionError. Only a match becomes NetworkError.
            if (e.isUnknownHost()) {
                raiser.raiseError(NetworkError)
                throw EmptyCardsException()
            }
            raiser.raiseError(ErrorSignal(e))
            throw EmptyCardsException()
        }
    }

/**
 * Posts the Activate resource and maps the ResultEntity reply with toResult. The inner handler
 * makes the call and reports errors; the returned wrapper only casts and maps.
 */
fun NetworkConfiguration.activatePackage(): EventHandler {
    val activateRequest = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): Any? = try {
            // The whole resource, path parameters included, comes from CacheMiss.value. The caller
            // builds it, and nothing is derived here.
            val res = (input as CacheMiss).value as UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes.Activate
            // The POST carries no body; the resource alone defines the request.
            val response = httpClient.post(res)
            if (!response.status.isSuccess()) {
                val errorSignalType: ApiError = when (response.status) {
                    // These statuses carry an error message in the body
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val messageEntity = response.body<MessageEntity>()
                        MessageResult(
                            MessageData(
                                code = messageEntity.code,
                                title = messageEntity.title,
                                message = messageEntity.message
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
            // Decoded only after a 2xx status, so when this line returns, the wrapper below
            // receives a ResultEntity.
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
        /**
         * The cast sits outside any try. It relies on the inner handler either returning a
         * ResultEntity or throwing, and any throw passes straight to the caller.
         */
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): Any = (activateRequest.handle(raiser, input) as ResultEntity).toResult()
    }
}

// Request handlers for renaming a SIM and for fetching a SIM with its usage;
// each wraps a network call, raises mapped errors and maps its result.
fun NetworkConfiguration.getSimWithUsage(): EventHandler {
    val request = object : EventHandler {
        // with(raiser) lets raise be called unqualified. The return inside exits handle itself,
        // not only the with block.
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            try {
                val packageRequestEvent = (event as CacheMiss).value as PackageRequest
                // The simId from the PackageRequest fills the V2 SIM resource. The Ktor resources
                // plugin builds the request path from that class.
                val response = httpClient.get(V2.Users.Me.SimsRes.SimIdRes(simId = packageRequestEvent.simId))
                if (!response.status.isSuccess()) {
                    // This when produces no value; each branch reports through raise. The code
                    // relies on raise not returning, because the success decode follows directly
                    // after the if.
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
                        else -> raise(ClientErrorState)
                    }
                }
                // The body is decoded as SimItemEntity.WithUsage, and the wrapper below maps it
                // with toSimItem.
                return response.body<SimItemEntity.WithUsage>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                // A connection error raises NetworkError. The ErrorSignal line after it handles
                // every other non-fatal cause.
                if (error.isConnectionError()) {
                    raise(NetworkError)
                }
                raise(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            // The same raiser is passed down, so errors raised in the inner handler reach the
            // caller's raiser.
            val entity = request.handle(this, event) as SimItemEntity.WithUsage
            return entity.toSimItem()
        }
    }
}

/**
 * PUTs a new label to the resource carried by a RenameSimFeature and maps the ResultEntity reply
 * with toResult.
 */
fun NetworkConfiguration.renameSim(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? = with(raiser) {
            try {
                // A single RenameSimFeature supplies both the target resource and the request
                // holding the label, so it decides both where to send and what to send.
                val targetRequest = (event as CacheMiss).value as RenameSimFeature
                val response = httpClient.put(targetRequest.resource) {
                    // Only the label is sent, wrapped in RenameSimEntity; no other field of the
                    // request goes into the body.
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
                        else -> raise(ClientErrorState)
                    }
                }
                // Reached only on 2xx. A reply that does not decode as ResultEntity throws and is
                // reported by the catch.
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
            // This layer only casts and maps. It needs no error handling because the inner handler
            // has already reported any failure.
            val entity = request.handle(this, event) as ResultEntity
            return entity.toResult()
        }
    }
}

/**
 * POSTs the Archive resource with no body and maps the ResultEntity reply with toResult. It uses
 * the same status table as the other handlers.
 */
fun NetworkConfiguration.archiveSim(): EventHandler {
    val rawHandler = object : EventHandler {
        override suspend fun handle(ctx: ConfiguredRaiser, input: Any?): Any? {
            try {
                // Input must be a CacheMiss wrapping an Archive resource; any other shape
                // throws ClassCastException, which the catch reports as ErrorSignal.
                val archive = (input as CacheMiss).value as UserRes.Me.SimRes.SimIdRes.Archive

                // The request is fully described by the Archive resource instance taken from the
                // cache miss.
                val response = httpClient.post(archive)

                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // For example, a 409 reply with a JSON message becomes a MessageResult
                        // carrying that message's code, title and message.
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            ctx.raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                        }

                        HttpStatusCode.Unauthorized -> ctx.raise(UnauthorizedError)

                        HttpStatusCode.NotFound -> ctx.raise(NotFoundError)

                        // For example, a 504 matches none of these branches and ends in
                        // ClientErrorState.
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> ctx.raise(ServerFailure.INSTANCE)

                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> ctx.raise(RedirectError)

                        else -> ctx.raise(ClientErrorState)
                    }
                }

                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                // Fatal errors are rethrown; everything else is reported through the context.
                val cause = e.nonFatalOrThrow()
                // Connection failures become NetworkError; because raise does not return, the
                // ErrorSignal below covers only other causes.
                if (cause.isConnectionError()) {
                    ctx.raise(NetworkError)
                }
                // Reached only for causes that are neither fatal nor connection errors, such as a
                // failed body decode or a failed cast of the input.
                ctx.raise(ErrorSignal(cause))
            }
        }
    }

    return object : EventHandler {
        override suspend fun handle(ctx: ConfiguredRaiser, input: Any?): Any? {
            // The wrapper passes the same ctx to the raw handler, so both layers report to one
            // raiser.
            return (rawHandler.handle(ctx, input) as ResultEntity).toResult()
        }
    }
}

/**
 * Sends a DELETE for the SIM resource taken from the cache miss and maps the ResultEntity reply
 * with toResult.
 */
fun NetworkConfiguration.dorriVo(): EventHandler {
    val rawHandler = object : EventHandler {
        override suspend fun handle(ctx: ConfiguredRaiser, input: Any?): Any? {
            try {
                // Expects a CacheMiss wrapping a SimIdRes; a wrong shape is reported as
                // ErrorSignal.
                val res = (input as CacheMiss).value as UserRes.Me.SimRes.SimIdRes

                // The resource instance is used as given; the DELETE targets whichever SIM it
                // identifies.
                val response = httpClient.delete(res)

                if (!response.status.isSuccess()) {
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            ctx.raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                        }

                        HttpStatusCode.Unauthorized -> ctx.raise(UnauthorizedError)

                        HttpStatusCode.NotFound -> ctx.raise(NotFoundError)

                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> ctx.raise(ServerFailure.INSTANCE)

                        // For example, 302 Found, 307 and 308 become RedirectError, while 303 See
                        // Other falls to ClientErrorState.
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> ctx.raise(RedirectError)

                        else -> ctx.raise(ClientErrorState)
                    }
                }

                // A 2xx reply must still decode as ResultEntity; otherwise the decode throws and
                // the catch reports it.
                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                // Fatal errors are rethrown; everything else is reported through the context.
                val cause = e.nonFatalOrThrow()
                if (cause.isConnectionError()) {
                    ctx.raise(NetworkError)
                }
                ctx.raise(ErrorSignal(cause))
            }
        }
    }

    return object : EventHandler {
        override suspend fun handle(ctx: ConfiguredRaiser, input: Any?): Any? {
            // The cast holds because the raw handler either returns a ResultEntity or ends by
            // raising.
            return (rawHandler.handle(ctx, input) as ResultEntity).toResult()
        }
    }
}

/**
 * Fetches usage for one SIM by simId and maps the SimUsageEntity reply with toSimUsage. Both
 * layers are SAM lambdas, so each lambda's last expression is its result.
 */
fun NetworkConfiguration.simUsageRequest(): EventHandler {
    // In this lambda, try is an expression: its value is the decoded entity on success, and the
    // catch branch ends only through raise.
    val fetchUsage = EventHandler { raiser, e ->
        try {
            val request = (e as CacheMiss).value as PackageRequest
            // The Usage resource is nested under a SimIdRes parent, so the usage path is built
            // below that SIM's path.
            val response = httpClient.get(
                V2.Users.Me.SimsRes.SimIdRes.Usage(V2.Users.Me.SimsRes.SimIdRes(simId = request.simId))
            )
            if (!response.status.isSuccess()) {
                // Client errors of these kinds carry a message body from the API
                when (response.status) {
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }
                    HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                    // Only 500 and 503 count as server failures; other 5xx codes, such as 502 and
                    // 504, fall to ClientErrorState.
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                    // Only 302, 307 and 308 map to RedirectError; 301 and other 3xx codes fall to
                    // ClientErrorState.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raiser.raise(RedirectError)
                    else -> raiser.raise(ClientErrorState)
                }
            }
            // Decoded only on 2xx. A body that does not match SimUsageEntity throws and is
            // reported by the catch.
            response.body<SimUsageEntity>()
        } catch (error: Throwable) {
            val cause = error.nonFatalOrThrow()
            // Network failures are checked before the generic case so they raise NetworkError
            // rather than ErrorSignal.
            if (cause.isConnectionError()) {
                raiser.raise(NetworkError)
            }
            raiser.raise(ErrorSignal(cause))
        }
    }
    // The cast holds because fetchUsage either yields a SimUsageEntity or ends by raising.
    return EventHandler { raiser, e ->
        (fetchUsage.handle(raiser, e) as SimUsageEntity).toSimUsage()
    }
}

/**
 * Lists the packages of an operator from a V4 PackageRes carried in the cache miss and maps each
 * entry with toPackage.
 */
fun NetworkConfiguration.packageListRequest(): EventHandler {
    val fetchPackages = EventHandler { raiser, e ->
        try {
            // The resource is passed in whole, so whoever built it chooses the operator it
            // targets.
            val packageRes = (e as CacheMiss).value as V4.OperatorRes.OperatorIdRes.PackageRes
            val response = httpClient.get(packageRes)
            if (!response.status.isSuccess()) {
                // Client errors of these kinds carry a message body from the API
                when (response.status) {
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }
                    HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raiser.raise(RedirectError)
                    else -> raiser.raise(ClientErrorState)
                }
            }
            // The list is decoded in one step. An empty JSON array gives an empty list and
            // therefore an empty result.
            response.body<List<PackageEntity.Regular>>()
        } catch (error: Throwable) {
            val cause = error.nonFatalOrThrow()
            if (cause.isConnectionError()) {
                raiser.raise(NetworkError)
            }
            raiser.raise(ErrorSignal(cause))
        }
    }
    // Because element types are erased, the cast checks only that the result is a List. Each
    // element is checked when toPackage is called on it.
    return EventHandler { raiser, e ->
        val result = fetchPackages.handle(raiser, e) as List<PackageEntity.Regular>

        // map keeps both order and size: three entities give three packages in the same order.
        result.map {  it.toPackage() }

    }
}

/**
 * Built with the eventHandler builder. Its type arguments name the input resource (Archive) and
 * the raw reply (ResultEntity), and mapResult then converts the reply with toResult. The request
 * sent is a DELETE on the Archive resource.
 */
fun NetworkConfiguration.dorriVoArchive(): EventHandler = eventHandler<UserRes.Me.SimRes.SimIdRes.Archive, ResultEntity> {
    // execute supplies the input resource and an HTTP client. The value of the try below is the
    // raw result.
    execute { sim, client -> try {
        // prepareDelete only builds the statement; execute on the next line sends it.
        val apiRequest = client.prepareDelete(sim)
        val response: HttpResponse = apiRequest.execute()

        // The body decode sits in the else branch, so the if-else is itself the result and a
        // non-2xx status never reaches the ResultEntity decode.
        if (!response.status.isSuccess()) {
            when (response.status) {
                // These statuses carry a message body describing the error
                HttpStatusCode.TooManyRequests,
                HttpStatusCode.Conflict,
                HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity,
                HttpStatusCode.Forbidden -> {
                    // Only these five statuses read the body; every other failure maps to a fixed
                    // error object without reading it.
                    val data = response.body<MessageEntity>()
                    raise(MessageResult(
                        MessageData(data.code, data.title, data.message)
                    ))
                }

                HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                HttpStatusCode.NotFound -> raise(NotFoundError)
                HttpStatusCode.InternalServerError,
                HttpStatusCode.ServiceUnavailable -> raise(ServerFailure.INSTANCE)

                HttpStatusCode.Found,
                HttpStatusCode.TemporaryRedirect,
                HttpStatusCode.PermanentRedirect -> raise(RedirectError)

                else -> raise(ClientErrorState)
            }
        } else {
            response.body<ResultEntity>()
        }
    } catch (e: Throwable) {
        // Fatal throwables are rethrown here; every other cause is reported as NetworkError or
        // ErrorSignal below.
        val error = e.nonFatalOrThrow()
        // Connection problems are reported apart from other failures
        if (error.isConnectionError()) raise(NetworkError)
        raise(ErrorSignal(error))
    }
    }
}.mapResult { it.toResult() }

/**
 * Uses the same status mapping as dorriVoArchive, but as a GET of the SIM detail. The success
 * body is mapped with toSimItem.
 */
fun NetworkConfiguration.getBriveDex(): EventHandler = eventHandler<UserRes.Me.SimsRes.SimIdRes, BriveDexEntity> {
    // The input is a UserRes.Me.SimsRes.SimIdRes. prepareGet builds the statement, and execute on
    // the next line sends it.
    execute { detail, client -> try {
        val apiRequest = client.prepareGet(detail)
        val response: HttpResponse = apiRequest.execute()

        // Non-2xx statuses follow the same table as the other handlers. For example, 401 becomes
        // UnauthorizedError and 404 becomes NotFoundError.
        if (!response.status.isSuccess()) {
            when (response.status) {
                // These statuses carry a message body describing the error
                HttpStatusCode.TooManyRequests,
                HttpStatusCode.Conflict,
                HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity,
                HttpStatusCode.Forbidden -> {
                    val data = response.body<MessageEntity>()
                    raise(MessageResult(
                        MessageData(data.code, data.title, data.message)
                    ))
                }

                HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                HttpStatusCode.NotFound -> raise(NotFoundError)
                HttpStatusCode.InternalServerError,
                HttpStatusCode.ServiceUnavailable -> raise(ServerFailure.INSTANCE)

                HttpStatusCode.Found,
                HttpStatusCode.TemporaryRedirect,
                HttpStatusCode.PermanentRedirect -> raise(RedirectError)

                else -> raise(ClientErrorState)
            }
        }
        else {
            // Decoded as BriveDexEntity, which mapResult then passes to toSimItem.
            response.body<BriveDexEntity>()
        }
    } catch (e: Throwable) {
        // A failed decode of either the error body or the success body lands here as a non-fatal
        // cause.
        val error = e.nonFatalOrThrow()
        // Connection problems are reported apart from other failures
        if (error.isConnectionError()) raise(NetworkError)
        raise(ErrorSignal(error))
    }
    }
}.mapResult { it.toSimItem() }

/**
 * Fetches one package by id from the V4 packages resource and maps it with toPackage. The function
 * is internal, so only code in this module can build the handler.
 */
internal fun NetworkConfiguration.fetchPackage(): EventHandler {
    val entityHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                // Takes a PackageIdRequest and uses only its packageId, unlike packageListRequest,
                // which receives a ready resource.
                val packageRequest = (input as CacheMiss).value as PackageIdRequest
                val response = httpClient.get(V4.Packages.PackageIdRes(packageRequest.packageId))
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; other failures map to fixed error states.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            raiser.raise(
                                MessageResult(MessageData(entity.code, entity.title, entity.message))
                            )
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(ClientErrorState)
                    }
                }
                // A 2xx reply is decoded as a single PackageEntity.Regular, not a list.
                return response.body<PackageEntity.Regular>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                // Network failures take precedence; everything else becomes ErrorSignal.
                if (error.isConnectionError()) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        /**
         * The cast holds because entityHandler either returns a PackageEntity.Regular or ends by
         * raising.
         */
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            (entityHandler.handle(raiser, input) as PackageEntity.Regular).toPackage()
    }
}

/**
 * PUTs a birthday value to the resource held by a KycBirthdayFeature and maps the ResultEntity
 * reply with toResult.
 */
internal fun NetworkConfiguration.updateSimBirthday(): EventHandler {
    val entityHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                val feature = (input as CacheMiss).value as KycBirthdayFeature
                // The birthday value is sent to the feature's own resource.
                val response = httpClient.put(feature.resources) {
                    // Only birthday.value goes into the body, wrapped in BirthdayRequestEntity.
                    setBody(BirthdayRequestEntity(feature.birthday.value))
                }
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; other failures map to fixed error states.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            raiser.raise(
                                MessageResult(MessageData(entity.code, entity.title, entity.message))
                            )
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(ClientErrorState)
                    }
                }
                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                // A connection error raises NetworkError; any other non-fatal cause reaches
                // ErrorSignal.
                if (error.isConnectionError()) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    return object : EventHandler {
        /**
         * The same raiser flows through both layers, so the wrapper adds mapping but no reporting
         * of its own.
         */
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            (entityHandler.handle(raiser, input) as ResultEntity).toResult()
    }
}

/**
 * The offline installation list: the same flow as the installation of one eSIM (fetchGardaTixEntity).
 * The request takes no parameters from the key, but the key is still cast to
 * OfflineInstallationRequestData, so any other key type fails the fetch.
 */
fun NetworkConfiguration.fetchOfflineInstallations(): EventHandler {
    // Unlike most handlers in this file, the installation handlers read CacheMiss.key rather than
    // CacheMiss.value.
    val fetchResponse: EventHandler =
        EventHandler {
            raiser: ConfiguredRaiser, data: Any? ->
                try {
                    // A ClassCastException from either cast is thrown inside the try, and the
                    // catch reports it as ErrorSignal.
                    val cacheMiss: CacheMiss =
                        data as CacheMiss

                    val requestData: OfflineInstallationRequestData =
                        cacheMiss.key as OfflineInstallationRequestData

                    // Installations() takes no arguments, so every call requests the same list.
                    val response: HttpResponse =
                        httpClient
                            .get(
                                V2.Users.Me.Offline.Sims.Installations(),
                            )

                    // Non-2xx statuses map to the same error table as the other handlers, using
                    // the raiseError-and-throw style.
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

                                // messageData wraps a MessageData built field by field from the
                                // decoded body.
                                raiser.raiseError(MessageResult(
                                            messageData =
                                                MessageData(
                                                    code =
                                                        body.code,
                                                    title =
                                                        body.title,
                                                    message =
                                                        body.message,
                                                ),
                                        ),
                                )

                                // Each branch pairs raiseError with a throw, so no branch can fall
                                // through to the success decode.
                                throw EmptyCardsException()
                            }
                            HttpStatusCode.Unauthorized, -> {
                                raiser.raiseError(UnauthorizedError)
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
                                raiser.raiseError(RedirectError)
                                throw EmptyCardsException()
                            }
                            else -> {
                                raiser.raiseError(ClientErrorState)
                                throw EmptyCardsException()
                            }
                        }
                    }

                    // The whole list arrives in one GardaTixResponse, and its data entries
                    // are mapped one by one in the outer handler.
                    return@EventHandler response.body<GardaTixResponse>()
                } catch (e: Throwable) {
                    // Fatal throwables are rethrown; any other cause, a failed cast included, is
                    // reported below.
                    val error: Throwable =
                        e.nonFatalOrThrow()

                    if (error.isConnectionError()) {
                        raiser.raiseError(NetworkError)

                        throw EmptyCardsException()
                    }

                    raiser.raiseError(ErrorSignal(error))

                    throw EmptyCardsException()
                }
        }

    // An empty data list yields an empty result list, not an error. The cast holds because
    // fetchResponse either returns a GardaTixResponse or throws.
    return EventHandler {
        // The same raiser is passed to the inner handler, so its errors reach the caller
        // unchanged.
        raiser: ConfiguredRaiser, data: Any? ->
            (fetchResponse.handle(raiser, data) as GardaTixResponse)
                .data
                .map { gardaTixEntity: GardaTixEntity ->
                    gardaTixEntity.toGardaTix()
                }
    }
}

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
            raiser: ConfiguredRaiser, data: Any? ->
                try {
                    // The key must be a CacheMiss carrying a GardaTixFeature; the value is not
                    // read.
                    val cacheMiss: CacheMiss =
                        data as CacheMiss

                    // requestData supplies both the nested simId.simId for the path and the
                    // getInstructionsAsMarkdown flag for the Installation resource.
                    val requestData: GardaTixFeature =
                        cacheMiss.key as GardaTixFeature

                    // For example, with getInstructionsAsMarkdown true the Installation resource
                    // receives "markdown" as its second argument; with false it receives null.
                    val response: HttpResponse =
                        httpClient
                            .get(
                                V2.Users.Me.SimsRes.SimIdRes.Installation(
                                    V2.Users.Me.SimsRes.SimIdRes(
                                        simId =
                                            requestData.simId.simId,
                                    ),
                                    if (requestData.getInstructionsAsMarkdown)
                                        "markdown"
                                    else
                                        null,
                                ),
                            )

                    // Only non-2xx statuses reach this mapping. A 2xx body is decoded as
                    // GardaTixEntity after it.
                    if (!response.status.isSuccess()) {
                        // Every branch ends in a throw after reporting, so the when never yields a
                        // value.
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

                                raiser.raiseError(MessageResult(
                                            messageData =
                                                MessageData(
                                                    code =
                                                        body.code,
                                                    title =
                                                        body.title,
                                                    message =
                                                        body.message,
                                                ),
                                        ),
                                )

                                throw EmptyCardsException()
                            }
                            HttpStatusCode.Unauthorized, -> {
                                raiser.raiseError(UnauthorizedError)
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
                                raiser.raiseError(RedirectError)
                                throw EmptyCardsException()
                            }
                            else -> {
                                raiser.raiseError(ClientErrorState)
                                throw EmptyCardsException()
                            }
                        }
                    }

                    // GardaTixEntity is a single installation, unlike the GardaTixResponse list
                    // decoded by fetchOfflineInstallations.
                    return@EventHandler response.body<GardaTixEntity>()
                } catch (e: Throwable) {
                    val error: Throwable =
                        e.nonFatalOrThrow()

                    // A connection error is reported as NetworkError and stops here, so it is
                    // never also reported as ErrorSignal.
                    if (error.isConnectionError()) {
                        raiser.raiseError(NetworkError)

                        throw EmptyCardsException()
                    }

                    raiser.raiseError(ErrorSignal(error))

                    throw EmptyCardsException()
                }
        }

    // Wraps the raw fetch so callers get the mapped model. The cast holds because fetchEntity
    // either returns a GardaTixEntity or throws.
    return EventHandler {
        // The result is a single mapped model, not a list.
        raiser: ConfiguredRaiser, data: Any? ->
            (fetchEntity.handle(raiser, data) as GardaTixEntity)
                .toGardaTix()
    }
}

package api.remote

import app.cache.CacheMiss
import app.flow.EventHandler
import app.functional.nonFatalOrThrow
import app.mapper2.toRegularPackage
import app.mapper2.toSimUsage
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.SimUsageEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ErrorState
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.UnexpectedError
import result.UnknownStatusError

fun NetworkConfiguration.simUsageRequest(): EventHandler {
    val fetchUsage = EventHandler { raiser, e ->
        try {
            // The event must be a CacheMiss whose value is a PackageRequest; any other event fails
            // this cast inside the try and goes through the catch below.
            val request = (e as CacheMiss<*>).value as PackageRequest
            val response = httpClient.get(
                V2.Users.Me.SimsRes.SimIdRes.Usage(V2.Users.Me.SimsRes.SimIdRes(id = request.simId))
            )
            // isSuccess covers 200 through 299; every other status is matched against the branches
            // below.
            if (!response.status.isSuccess()) {
                // Client errors of these kinds carry a message body from the API
                when (response.status) {
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raise(MessageResult(ErrorState.MessageData(entity.message, entity.title, entity.code)))
                    }
                    HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                    // Only 500 and 503 count as server failures; other 5xx codes, such as 502 and
                    // 504, fall to UnknownStatusError.
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                    // Only 302, 307 and 308 map to RedirectError; 301 and other 3xx codes fall to
                    // UnknownStatusError.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raiser.raise(RedirectError)
                    else -> raiser.raise(UnknownStatusError)
                }
            }
            response.body<SimUsageEntity>()
        } catch (error: Throwable) {
            val cause = error.nonFatalOrThrow()
            // Network failures are checked before the generic case so they raise NetworkError
            // rather than UnexpectedError.
            if (isNetworkFailure(cause)) {
                raiser.raise(NetworkError)
            }
            raiser.raise(UnexpectedError(cause))
        }
    }
    // Mapping runs outside the fetch's try, so an error from toSimUsage is not routed through the
    // status or network error handling.
    return EventHandler { raiser, e ->
        (fetchUsage.handle(raiser, e) as SimUsageEntity).toSimUsage()
    }
}

fun NetworkConfiguration.packageListRequest(): EventHandler {
    val fetchPackages = EventHandler { raiser, e ->
        try {
            // Here the cache-miss value is the request resource itself, passed straight to get.
            val packageRes = (e as CacheMiss<*>).value as V4.OperatorRes.OperatorIdRes.PackageRes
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
                        raiser.raise(MessageResult(ErrorState.MessageData(entity.message, entity.title, entity.code)))
                    }
                    HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raiser.raise(RedirectError)
                    else -> raiser.raise(UnknownStatusError)
                }
            }
            response.body<List<PackageEntity.Regular>>()
        } catch (error: Throwable) {
            val cause = error.nonFatalOrThrow()
            if (isNetworkFailure(cause)) {
                raiser.raise(NetworkError)
            }
            raiser.raise(UnexpectedError(cause))
        }
    }
    return EventHandler { raiser, e ->
        val result = fetchPackages.handle(raiser, e) as List<PackageEntity.Regular>

        // An empty response maps to an empty list.
        result.map {  it.toRegularPackage() }

    }
}

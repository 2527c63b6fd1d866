/*
 * Fetches store listings over HTTP after a cache miss and turns each response into store items or
 * a raised error. The entry point reads the request inside the CacheMiss event, picks one of four
 * endpoint fetchers by request type and hands it to raiser.sendToSource, then maps the resulting
 * StoreItemEntity list with toStoreItem. Each endpoint fetcher makes one GET, sorts the status
 * into a specific raised error, and parses the body only for 2xx codes. The world endpoint returns
 * a package bundle, so StoreItemMapper wraps its fetcher and flattens the bundle into the same
 * list shape.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.config.ClientVersion
import app.fetch.flow.ConfiguredRaiser
import app.fetch.request.FetchRequest
import app.flow.EventHandler
import app.mapper2.toStoreItem
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PackageLocalEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.sdk.internal.network.model.RegularCurrencyEntity
import com.calralia.sdk.internal.network.model.StoreItemEntity
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.comparisons.compareValues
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
 * Builds the world-packages fetcher. Unlike the other three, its raw PackageLocalEntity result is
 * wrapped in StoreItemMapper, so callers get a List<StoreItemEntity> like every other route.
 */
private fun createWorldPackagesFetcher(config: NetworkConfiguration): EventHandler {
    val fetcher = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                // Both casts assume the dispatcher sends only WorldPackages requests here; any
                // other event or request type throws ClassCastException inside the try and lands
                // in the catch below.
                val req = (event as CacheMiss).request as FetchRequest.WorldPackages
                val path = V4.RegionsRes.World()

                // Suspends until the response arrives; connection or host-lookup failures surface
                // as exceptions handled by the catch, not by the status branches.
                val response: HttpResponse = config.httpClient.get(path)
                // The value of this when is the value of the try: a parsed body on 2xx, otherwise
                // whatever raiseError returns. Unlisted redirects such as 301 or 303 are not 2xx,
                // so they fall through to else and become ClientErrorState rather than
                // RedirectError.
                when (response.status) {
                    // 3xx redirect statuses are raised as RedirectError instead of being
                    // followed.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found,
                    -> {
                        // Handle redirect case
                        raiser.raiseError(RedirectError)
                    }
                    // These statuses are expected to carry a MessageEntity body; if it cannot be
                    // deserialized, the exception is caught below and reported as ErrorSignal
                    // instead of a MessageResult.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden,
                    -> {
                        // Handle error case
                        val messageEntity: MessageEntity = response.body()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(
                                    code = messageEntity.code,
                                    title = messageEntity.title,
                                    message = messageEntity.message,
                                ),
                            ),
                        )
                    }
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }
                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError,
                    -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    else -> {
                        // Statuses that no branch lists, such as other 4xx or 5xx codes, are
                        // raised as ClientErrorState; only 2xx statuses are parsed.
                        if (response.status.isSuccess()) {
                            // The 2xx body is parsed as PackageLocalEntity, and StoreItemMapper
                            // casts the result to exactly that type, so the two must change
                            // together.
                            response.body<PackageLocalEntity>()
                        } else {
                            raiser.raiseError(ClientErrorState)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Arrow's nonFatalOrThrow rethrows throwables it treats as fatal, such as
                // VirtualMachineError, and returns the rest; all others, including cast and
                // deserialization failures, go to raiseError.
                val cause = e.nonFatalOrThrow()
                // Unknown-host failures become NetworkError; every other non-fatal cause is
                // wrapped in ErrorSignal with the original throwable kept.
                if (cause.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(cause))
                }
            }
        }
    }
    // Returns the mapper, not the raw fetcher: the mapper calls fetcher.handle first and reshapes
    // its result.
    return StoreItemMapper(fetcher, config)
}

/**
 * Fetches the countries list for FetchRequest.Countries. Status handling matches the world
 * fetcher, but a 2xx body is parsed straight into List<StoreItemEntity>, so no mapper is needed.
 */
private fun createCountryStoreItemsFetcher(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                val req = (event as CacheMiss).request as FetchRequest.Countries
                // Built without a type argument, unlike the popular fetcher, which passes type =
                // "popular" to the same resource class.
                val path = V4.CountriesRes()

                val response: HttpResponse = config.httpClient.get(path)

                when (response.status) {
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found,
                    -> {
                        // Handle redirect case
                        raiser.raiseError(RedirectError)
                    }
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden,
                    -> {
                        // Handle error case
                        val messageEntity: MessageEntity = response.body()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(
                                    code = messageEntity.code,
                                    title = messageEntity.title,
                                    message = messageEntity.message,
                                ),
                            ),
                        )
                    }
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }
                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError,
                    -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    else -> {
                        // isSuccess is true for 200 through 299; a 206 is parsed like a 200, while
                        // a 418 raises ClientErrorState.
                        if (response.status.isSuccess()) {
                            response.body<List<StoreItemEntity>>()
                        } else {
                            raiser.raiseError(ClientErrorState)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Same classification as the world fetcher: fatal throwables propagate, an unknown
                // host becomes NetworkError, anything else becomes ErrorSignal.
                val cause = e.nonFatalOrThrow()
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
 * Fetches popular items for FetchRequest.Popular; it differs from the countries fetcher only in
 * the resource's type argument and the request type it casts to.
 */
private fun createPopularStoreItemsFetcher(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                val req = (event as CacheMiss).request as FetchRequest.Popular
                val path = V4.CountriesRes(
                    type = "popular",
                )

                val response: HttpResponse = config.httpClient.get(path)

                when (response.status) {
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found,
                    -> {
                        // Handle redirect case
                        raiser.raiseError(RedirectError)
                    }
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden,
                    -> {
                        // Handle error case
                        val messageEntity: MessageEntity = response.body()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(
                                    code = messageEntity.code,
                                    title = messageEntity.title,
                                    message = messageEntity.message,
                                ),
                            ),
                        )
                    }
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }
                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError,
                    -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    else -> {
                        if (response.status.isSuccess()) {
                            // The popular response is parsed as the same List<StoreItemEntity>
                            // shape as the countries response.
                            response.body<List<StoreItemEntity>>()
                        } else {
                            raiser.raiseError(ClientErrorState)
                        }
                    }
                }
            } catch (e: Throwable) {
                val cause = e.nonFatalOrThrow()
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
 * Fetches region items for FetchRequest.Region from V4.RegionsRes; the world fetcher uses the
 * nested World resource instead and parses a different body shape.
 */
private fun createRegionStoreItemsFetcher(config: NetworkConfiguration): EventHandler {
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                val req = (event as CacheMiss).request as FetchRequest.Region
                val path = V4.RegionsRes()

                val response: HttpResponse = config.httpClient.get(path)

                when (response.status) {
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found,
                    -> {
                        // Handle redirect case
                        raiser.raiseError(RedirectError)
                    }
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden,
                    -> {
                        // Handle error case
                        val messageEntity: MessageEntity = response.body()
                        raiser.raiseError(
                            MessageResult(
                                MessageData(
                                    code = messageEntity.code,
                                    title = messageEntity.title,
                                    message = messageEntity.message,
                                ),
                            ),
                        )
                    }
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(UnauthorizedError)
                    }
                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError,
                    -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    else -> {
                        if (response.status.isSuccess()) {
                            response.body<List<StoreItemEntity>>()
                        } else {
                            raiser.raiseError(ClientErrorState)
                        }
                    }
                }
            } catch (e: Throwable) {
                val cause = e.nonFatalOrThrow()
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
 * Entry point: returns the mapped handler, which wraps a dispatching handler. As an extension, it
 * lets the nested handlers reach the NetworkConfiguration through the labeled this.
 */
fun NetworkConfiguration.createStoreItemsFetcher(): EventHandler {
    val baseFetcher = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                // Reads the request from the CacheMiss; a different event type makes the cast
                // throw, and the catch below raises it as ErrorSignal.
                val req = (event as CacheMiss).request
                // Each matching request gets a freshly built fetcher, passed to
                // raiser.sendToSource together with the request. The label
                // this@createStoreItemsFetcher is needed because a bare this inside the object
                // expression is the handler, not the configuration. Request types not listed reach
                // else and yield Unit.
                when (req) {
                    is FetchRequest.Region -> raiser.sendToSource(createRegionStoreItemsFetcher(this@createStoreItemsFetcher), req)
                    is FetchRequest.Countries -> raiser.sendToSource(createCountryStoreItemsFetcher(this@createStoreItemsFetcher), req)
                    is FetchRequest.WorldPackages -> raiser.sendToSource(createWorldPackagesFetcher(this@createStoreItemsFetcher), req)
                    is FetchRequest.Popular -> raiser.sendToSource(createPopularStoreItemsFetcher(this@createStoreItemsFetcher), req)
                    else -> Unit
                }
            } catch (e: Throwable) {
                // No unknown-host check is made here, unlike in the endpoint fetchers, so every
                // non-fatal failure during dispatch becomes ErrorSignal.
                val cause = e.nonFatalOrThrow()
                raiser.raiseError(ErrorSignal(cause))
            }
        }
    }

    // Wraps baseFetcher so every route ends in the same domain type; all four routes produce
    // List<StoreItemEntity>, the world route through StoreItemMapper.
    val mappedFetcher = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // Because of type erasure, the cast checks only that the value is a List; element
            // types are first checked when toStoreItem runs on each item.
            val storeItems = baseFetcher.handle(raiser, event) as List<StoreItemEntity>
            // map keeps the input order, so the price order set by StoreItemMapper on the world
            // route reaches the caller.
            return storeItems.map { it.toStoreItem() }
        }
    }

    return mappedFetcher
}

/**
 * Orders Regular packages by ascending price?.minorAmount.
 */
private class PriceComparator : Comparator<PackageEntity.Regular> {
    override fun compare(a: PackageEntity.Regular, b: PackageEntity.Regular): Int {
        // Packages are compared by numeric minor amount; packages with no price sort to the end,
        // after every priced one.
        val x = a.price?.minorAmount
        val y = b.price?.minorAmount
        return when {
            // Example: minor amounts 500, null, 200 sort to 200, 500, null. Two nulls compare
            // equal, and sortedWith is stable, so equal or missing prices keep their input order.
            x == null && y == null -> 0
            x == null -> 1
            y == null -> -1
            else -> compareValues(x, y)
        }
    }
}

/**
 * Wraps the world-packages fetcher and turns one PackageLocalEntity into one StoreItemEntity per
 * Regular package, cheapest first; config is read only for its client version.
 */
private class StoreItemMapper(
    private val fetcher: EventHandler,
    private val config: NetworkConfiguration,
) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
        val result = fetcher.handle(raiser, event) as PackageLocalEntity
        // Non-Regular package kinds are dropped before sorting; if none remain, the result is an
        // empty list for every client version.
        val regularPackages = result.packages.filterIsInstance<PackageEntity.Regular>()
            .sortedWith(PriceComparator())

        // Every item repeats the bundle's id, slug and image and differs only in title and price.
        // A package without a price gets a zero-amount USD price, but because sorting runs first,
        // such items stay at the end even though they show zero.
        val initialStoreItems = regularPackages.map { pkg ->
            StoreItemEntity(
                id = result.id,
                slug = result.slug ?: "",
                title = pkg.operator?.title ?: "",
                image = result.image,
                eSimImage = null,
                minPrice = pkg.price ?: PriceEntity(
                    minorAmount = 0,
                    amount = "0",
                    formatted = "",
                    currency = RegularCurrencyEntity(code = "USD", symbol = "$"),
                ),
            )
        }
        // V2 clients receive only the first item of the price-sorted list
        return if (config.clientVersion == ClientVersion.V2) {
            // For V2, packages priced 900, 300 and none yield only the 300 item; if every package
            // is unpriced, the first in input order is kept, and an empty list stays empty.
            initialStoreItems.take(1)
        } else {
            initialStoreItems
        }
    }
}

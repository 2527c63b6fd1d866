/*
 * Builds EventHandler factories on NetworkConfiguration, each making one HTTP call through its
 * httpClient with Ktor type-safe resources. Every factory except search pairs two handlers. An
 * inner handler casts its CacheMiss input, sends the request and decodes a network entity,
 * reporting failures through the ConfiguredRaiser. The outer handler, which the factory returns,
 * calls the inner one and maps the entity to an SDK model. Most inner handlers map non-2xx status
 * codes to typed errors, while getCountryPackages reports any request failure as
 * PackagesUnavailable.
 */
package api.remote

import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.CountryEntity
import com.calralia.sdk.internal.network.model.CountryPackagesNetworkEntity
import com.calralia.sdk.internal.network.model.RecentlyTypeEntity
import com.calralia.sdk.internal.network.model.RecentlyVisitedAddRequestEntity
import com.calralia.sdk.internal.network.model.RecentlyVisitedItemEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.SearchResultEntity
import com.calralia.sdk.model.CountryCode2
import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.resources.RegionRes
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V3
import com.calralia.sdk.resources.V4
import arrow.core.nonFatalOrThrow
import app.feature.CountriesRequest
import app.feature.RecentlyListRequest
import app.feature.RecentlyRemoveRequest
import app.feature.RegionRequest
import app.feature.RegionsListRequest
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.mapper2.toCountry
import app.mapper2.toCountryPackage
import app.mapper2.toRecentlyVisitedItem
import app.mapper2.toResult
import app.mapper2.toSearchResult
import app.network.NetworkConfiguration
import result.ClientErrorState
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.PackagesUnavailable
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.ErrorSignal
import result.MessageData

/**
 * Requests the countries resource with type popular and returns them as SDK countries. The status
 * handling here is repeated unchanged in the next five factories. isSuccess covers only 200 to
 * 299, so a 304 reaches the when and, being unlisted, becomes ClientErrorState; so do 301 and 502.
 * 503 and 500 become ServerFailure, and 302, 307 and 308 become RedirectError.
 */
fun NetworkConfiguration.getPopularCountries(): EventHandler {
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      return try {
        // The input must be a CacheMiss wrapping a CountriesRequest. Any other input throws
        // ClassCastException, which the catch reports as ErrorSignal.
        val request = (input as CacheMiss).request as CountriesRequest
        // The type value is fixed, so every call fetches the same popular list whatever the input
        // holds.
        val response = httpClient.get(V4.CountriesRes(type = "popular"))
        // Non-success status codes are raised as typed errors
        if (!response.status.isSuccess()) {
          when (response.status) {
            HttpStatusCode.TooManyRequests,
            HttpStatusCode.Conflict,
            HttpStatusCode.BadRequest,
            HttpStatusCode.UnprocessableEntity,
            HttpStatusCode.Forbidden -> {
              // These client errors carry a MessageEntity body, whose title, message and
              // code become the MessageResult. If the body fails to decode, the catch
              // below reports it as ErrorSignal.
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
        // For a 2xx response the body is decoded as a list of CountryEntity, and a malformed body
        // throws into the catch below.
        response.body<List<CountryEntity>>()
      } catch (e: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables, which in Arrow include cancellation, so
        // coroutine cancellation propagates instead of being raised as an error.
        val error = e.nonFatalOrThrow()
        // Network failures are raised as NetworkError first. ErrorSignal is the fallback for
        // every other non-fatal error, including body decoding failures.
        if (error.isConnectionError()) {
          raiser.raise(NetworkError)
        }
        raiser.raise(ErrorSignal(error))
      }
    }
  }
  // Callers use this returned handler. It maps each entity with toCountry and keeps the order, so
  // an empty list stays empty.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // Because of erasure the cast checks only that the result is a List; an element of another
      // type would fail inside map, outside any catch.
      @Suppress("UNCHECKED_CAST")
      val countries = request.handle(raiser, input) as List<CountryEntity>
      return countries.map { it.toCountry() }
    }
  }
}

/**
 * Fetches the recently visited list with GET on V2.Store.Recently and maps each item with
 * toRecentlyVisitedItem. Status and error handling match getPopularCountries.
 */
fun NetworkConfiguration.getRecentlyVisited(): EventHandler {
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      return try {
        // The input must be a CacheMiss wrapping a RecentlyListRequest. A mismatch is reported as
        // ErrorSignal.
        val request = (input as CacheMiss).request as RecentlyListRequest
        val response = httpClient.get(V2.Store.Recently())
        if (!response.status.isSuccess()) {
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
        // A 2xx body must decode as a list, and an empty list yields an empty result.
        response.body<List<RecentlyVisitedItemEntity>>()
      } catch (e: Throwable) {
        val error = e.nonFatalOrThrow()
        if (error.isConnectionError()) {
          raiser.raise(NetworkError)
        }
        raiser.raise(ErrorSignal(error))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      @Suppress("UNCHECKED_CAST")
      val items = request.handle(raiser, input) as List<RecentlyVisitedItemEntity>
      return items.map { it.toRecentlyVisitedItem() }
    }
  }
}

/**
 * Posts a new entry to the same V2.Store.Recently resource that is used for reading and deleting.
 * The id and scope of the RecentlyVisitedAddRequest form the body.
 */
fun NetworkConfiguration.addRecentlyVisited(): EventHandler {
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      return try {
        // A wrong input type throws ClassCastException inside the try and is raised as
        // ErrorSignal, as in the other factories.
        val request = (input as CacheMiss).request as RecentlyVisitedAddRequest
        val response = httpClient.post(V2.Store.Recently()) {
          // The when has no else branch, so it compiles only while it covers every CoverageScope
          // value; a new scope needs a matching RecentlyTypeEntity branch here.
          setBody(RecentlyVisitedAddRequestEntity(
            id = request.id,
            type = when (request.type) {
              CoverageScope.REGION -> RecentlyTypeEntity.REGION
              CoverageScope.COUNTRY -> RecentlyTypeEntity.COUNTRY
            }
          ))
        }
        if (!response.status.isSuccess()) {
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
        // A successful add is decoded as ResultEntity, which the outer handler turns into an SDK
        // result with toResult.
        response.body<ResultEntity>()
      } catch (e: Throwable) {
        val error = e.nonFatalOrThrow()
        if (error.isConnectionError()) {
          raiser.raise(NetworkError)
        }
        raiser.raise(ErrorSignal(error))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // Unlike the list casts this cast is fully checked at runtime, so a value of another type
      // throws ClassCastException here, outside any catch.
      val result = request.handle(raiser, input) as ResultEntity
      return result.toResult()
    }
  }
}

/**
 * Sends DELETE to V2.Store.Recently and returns the decoded ResultEntity mapped through toResult.
 * Status and error handling match getPopularCountries.
 */
fun NetworkConfiguration.deleteRecentlyVisited(): EventHandler {
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      return try {
        // The input must be a CacheMiss wrapping a RecentlyRemoveRequest. A mismatch is reported
        // as ErrorSignal.
        val request = (input as CacheMiss).request as RecentlyRemoveRequest
        val response = httpClient.delete(V2.Store.Recently())
        if (!response.status.isSuccess()) {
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
        response.body<ResultEntity>()
      } catch (e: Throwable) {
        val error = e.nonFatalOrThrow()
        if (error.isConnectionError()) {
          raiser.raise(NetworkError)
        }
        raiser.raise(ErrorSignal(error))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      val result = request.handle(raiser, input) as ResultEntity
      return result.toResult()
    }
  }
}

/**
 * Fetches RegionRes and returns its body, a list of strings, as CountryCode2 values. For example,
 * a body of ["DE", "FR"] becomes two CountryCode2 values in the same order.
 */
fun NetworkConfiguration.getRegion(): EventHandler {
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      return try {
        // A failed CacheMiss or RegionRequest cast throws inside the try and is raised as
        // ErrorSignal.
        val request = (input as CacheMiss).request as RegionRequest
        val response = httpClient.get(RegionRes())
        if (!response.status.isSuccess()) {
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
        response.body<List<String>>()
      } catch (e: Throwable) {
        val error = e.nonFatalOrThrow()
        if (error.isConnectionError()) {
          raiser.raise(NetworkError)
        }
        raiser.raise(ErrorSignal(error))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      @Suppress("UNCHECKED_CAST")
      val codes = request.handle(raiser, input) as List<String>
      // Each string is wrapped exactly as received; this code does not check its length or case.
      return codes.map { CountryCode2(it) }
    }
  }
}

/**
 * Lists regions from V3.Regions, decoding them as CountryEntity and mapping them with toCountry,
 * the same entity and mapper that getPopularCountries uses.
 */
fun NetworkConfiguration.getRegions(): EventHandler {
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      return try {
        val request = (input as CacheMiss).request as RegionsListRequest
        val response = httpClient.get(V3.Regions())
        if (!response.status.isSuccess()) {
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
        response.body<List<CountryEntity>>()
      } catch (e: Throwable) {
        val error = e.nonFatalOrThrow()
        if (error.isConnectionError()) {
          raiser.raise(NetworkError)
        }
        raiser.raise(ErrorSignal(error))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      @Suppress("UNCHECKED_CAST")
      val countries = request.handle(raiser, input) as List<CountryEntity>
      return countries.map { it.toCountry() }
    }
  }
}

fun NetworkConfiguration.getCountryPackages(): EventHandler {
  // httpClient is read once when the factory runs and then captured, whereas the other factories
  // read it on each handle call.
  val clientConfig = httpClient
  val request = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // The CacheMiss cast happens before the outer try, so a wrong input type throws directly
      // instead of being raised as ErrorSignal.
      val payload = input as CacheMiss
      return try {
        // The input's request is itself the Ktor resource to fetch, so the caller supplies the
        // country id. A request of any other type throws here and lands in the outer catch.
        val resource = payload.request as V4.CountriesRes.CountryIdRes
        // A failed package request is reported as unavailable packages
        try {
          clientConfig.get(resource).body<CountryPackagesNetworkEntity>()
        } catch (e: Throwable) {
          // Fatal throwables are rethrown. Any other failure of the GET or of decoding, connection
          // errors included, becomes PackagesUnavailable, without the NetworkError distinction the
          // other factories make.
          e.nonFatalOrThrow()
          raiser.raise(PackagesUnavailable)
        }
      } catch (e: Throwable) {
        // A failure outside the inner block, such as the input not being a CacheMiss or its
        // request not being a country resource, is reported as ErrorSignal. A fatal throwable
        // is rethrown rather than raised.
        raiser.raise(ErrorSignal(e.nonFatalOrThrow()))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // Only the packages field of the entity is used, and each package is mapped with
      // toCountryPackage.
      val result = request.handle(raiser, input) as CountryPackagesNetworkEntity
      return result.packages.map { it.toCountryPackage() }
    }
  }
}

/**
 * Delegates the call to a SearchRemoteSource built from this configuration and maps its
 * SearchResultEntity with toSearchResult. It is the only factory here whose inner handler is not
 * defined in place.
 */
fun NetworkConfiguration.search(): EventHandler {
  val source: EventHandler = SearchRemoteSource(this)
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // The cast is checked, so any other value from the source throws ClassCastException to the
      // caller of handle.
      val result = source.handle(raiser, input) as SearchResultEntity
      return result.toSearchResult()
    }
  }
}

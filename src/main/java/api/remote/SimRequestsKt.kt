/*
 * Builds request handlers for a remote SIM service. Each extension on NetworkConfiguration returns
 * an EventHandler that expects a CacheMiss event, reads the request from it and sends one GET or
 * POST through the captured httpClient as a Ktor typed resource. Each builder pairs two handlers.
 * The inner one makes the call, hands non-2xx statuses and thrown exceptions to the
 * ConfiguredRaiser as typed error values, and returns the decoded network entity. The outer one
 * casts that entity and maps it to the app model with the mapper2 extensions. All seven builders
 * use the same status-to-error table, so changing how one status is reported means editing each of
 * them.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.CountryOperatorEntity
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.resources.V2
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.mapper2.toCountryOperator
import app.network.NetworkConfiguration
import app.fetch.flow.ConfiguredRaiser
import result.ClientErrorState
import result.MessageData
import result.ErrorSignal
import result.UnauthorizedError
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import app.mapper2.toPackage
import app.mapper2.toPackageInfo
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PackageInfoEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.V3
import com.calralia.sdk.resources.V4
import app.mapper2.toSimItem
import com.calralia.sdk.internal.network.model.SimListingResponseEntity
import com.calralia.sdk.model.ListFilter
import app.feature.ApiResult
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.SimListingWithStatusResponseEntity
import io.ktor.client.plugins.resources.post
import app.mapper2.toResult

// Operator-list fetchers: each sends the request, turns a failed HTTP status into a raised
// error and maps a successful body to the result.
public fun NetworkConfiguration.fetchApns(): EventHandler {
  // The inner handler does the network work and returns the List<CountryOperatorEntity> as decoded
  // from JSON, before any mapping. Callers only get the outer handler built below, which wraps it.
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      try {
        // The event must be a CacheMiss whose value is an OperatorIdRequest. Any other shape
        // throws ClassCastException, which the catch below reports as an ErrorSignal. The id fills
        // the operatorId segment of the resource.
        val countries = (event as CacheMiss).value as OperatorIdRequest
        val client = this@fetchApns.httpClient
        // Two typed resources are nested, the Apns one under the operator-id one, so the Resources
        // plugin builds the URL path from both levels.
        val apns = V2.Operators.OperatorIdRes.Apns(V2.Operators.OperatorIdRes(operatorId = countries.id))
        val response = client.get(apns)
        // isSuccess is true only for 2xx statuses, so 3xx responses also reach the when below
        // instead of being decoded as a list.
        if (response.status.isSuccess()) {
          return response.body<List<CountryOperatorEntity>>()
        } else {
          // Statuses are matched with HttpStatusCode equality, which compares the numeric code.
          // Codes not listed here take the else branch, for example 301 Moved Permanently becomes
          // ClientErrorState.
          when (response.status) {
            HttpStatusCode.BadRequest -> {
              // 400, 422, 429, 403 and 409 are expected to carry a MessageEntity body. If that
              // body cannot be decoded, body throws and the catch reports an ErrorSignal instead
              // of a MessageResult.
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.UnprocessableEntity -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            // 401 and 404 map to the shared UnauthorizedError and NotFoundError values without
            // reading the body.
            HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
            HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
            // Only 503 and 500 become ServerFailure.INSTANCE. Another 5xx such as 502 Bad Gateway
            // falls through to ClientErrorState.
            HttpStatusCode.ServiceUnavailable -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.TooManyRequests -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Forbidden -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Conflict -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            // Only 308, 307 and 302 count as redirects here. 301 and 303 take the else branch.
            HttpStatusCode.PermanentRedirect -> raiser.raiseError(RedirectError)
            HttpStatusCode.TemporaryRedirect -> raiser.raiseError(RedirectError)
            HttpStatusCode.Found -> raiser.raiseError(RedirectError)
            else -> raiser.raiseError(ClientErrorState)
          }
        }
      } catch (error: Throwable) {
        // Arrow's nonFatalOrThrow rethrows fatal throwables, coroutine cancellation among them, so
        // only ordinary failures are turned into raised errors.
        val errorWrapper = error.nonFatalOrThrow()
        // A failure that isUnknownHost recognises is raised as NetworkError. Any other failure,
        // including a bad cast or a decoding error, is wrapped in ErrorSignal with the original
        // throwable.
        if (errorWrapper.isUnknownHost()) raiser.raiseError(NetworkError)
        else raiser.raiseError(ErrorSignal(errorWrapper))
      }
    }
  }
  // The outer handler casts the inner result back to List<CountryOperatorEntity> and maps each
  // entry with toCountryOperator, keeping the order in which the server sent them.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      return (inner.handle(raiser, event) as List<CountryOperatorEntity>).map { it.toCountryOperator() }
    }
  }
}

/**
 * Works the same way as fetchApns but targets the Networks resource under the same operator id.
 * Both decode List<CountryOperatorEntity> and map it with toCountryOperator.
 */
public fun NetworkConfiguration.fetchNetworks(): EventHandler {
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      try {
        // As in fetchApns, the event must be a CacheMiss whose value is an OperatorIdRequest.
        val countries = (event as CacheMiss).value as OperatorIdRequest
        val client = this@fetchNetworks.httpClient
        // Despite its name, this local holds the Networks resource, not the Apns one.
        val apns = V2.Operators.OperatorIdRes.Networks(V2.Operators.OperatorIdRes(operatorId = countries.id))
        val response = client.get(apns)
        if (response.status.isSuccess()) {
          return response.body<List<CountryOperatorEntity>>()
        } else {
          when (response.status) {
            HttpStatusCode.BadRequest -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.UnprocessableEntity -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
            HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
            HttpStatusCode.ServiceUnavailable -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.TooManyRequests -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Forbidden -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Conflict -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.PermanentRedirect -> raiser.raiseError(RedirectError)
            HttpStatusCode.TemporaryRedirect -> raiser.raiseError(RedirectError)
            HttpStatusCode.Found -> raiser.raiseError(RedirectError)
            else -> raiser.raiseError(ClientErrorState)
          }
        }
      } catch (error: Throwable) {
        // Fatal throwables are rethrown. An unknown host becomes NetworkError and anything else
        // becomes ErrorSignal.
        val errorWrapper = error.nonFatalOrThrow()
        if (errorWrapper.isUnknownHost()) raiser.raiseError(NetworkError)
        else raiser.raiseError(ErrorSignal(errorWrapper))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      // Maps each decoded operator entity with toCountryOperator, exactly as the fetchApns outer
      // handler does.
      return (inner.handle(raiser, event) as List<CountryOperatorEntity>).map { it.toCountryOperator() }
    }
  }
}

// Fetch handlers for sim data: one for package infos and one for regular packages.
// Each wraps a request and maps its results.
public fun NetworkConfiguration.fetchPackageInfos(): EventHandler {
  // Inner handler for the package infos of one sim. It reads the PackageRequest from the
  // CacheMiss's request property, not from its value.
  val fetch = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      return try {
        val eventInfo = event as CacheMiss
        // A request of another type throws ClassCastException inside the try, and the catch
        // reports it as an ErrorSignal.
        val request = eventInfo.request as PackageRequest
        val client = this@fetchPackageInfos.httpClient
        // The simId fills the V3 sim-id resource, and the Packages resource is nested under it.
        val result = client.get(
            V3.Users.Me.SimsRes.SimIdRes.Packages(
            V3.Users.Me.SimsRes.SimIdRes(simId = request.simId)))
        // Error statuses are handed to the raiser before any decoding. The success body is read
        // only after this block.
        if (!result.status.isSuccess()) {
          when (result.status) {
            // These five statuses carry a MessageEntity. Its code, message and title are copied
            // into MessageData by parameter name, so the argument order here does not matter.
            HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
              val entry = result.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(code = entry.code, message = entry.message,
                  title = entry.title)))
            }
            HttpStatusCode.Unauthorized -> {
              raiser.raiseError(UnauthorizedError)
            }
            HttpStatusCode.NotFound -> {
              raiser.raiseError(NotFoundError)
            }
            HttpStatusCode.ServiceUnavailable, HttpStatusCode.InternalServerError -> {
              raiser.raiseError(ServerFailure.INSTANCE)
            }
            // 308, 307 and 302 become RedirectError. Every other status that is not 2xx and not
            // listed becomes ClientErrorState.
            HttpStatusCode.PermanentRedirect, HttpStatusCode.TemporaryRedirect, HttpStatusCode.Found -> {
              raiser.raiseError(RedirectError)
            }
            else -> {
              raiser.raiseError(ClientErrorState)
            }
          }
        }
        // A body that is not a JSON list of PackageInfoEntity throws here and is caught below.
        val output = result.body<List<PackageInfoEntity>>()
        output
      }
      catch(error: Throwable) {
        // Arrow's nonFatalOrThrow lets fatal throwables such as cancellation propagate instead of
        // being raised.
        val unwrapped = error.nonFatalOrThrow()
        // An unknown host is raised as NetworkError. Other failures are wrapped in ErrorSignal
        // with the unwrapped throwable.
        if (unwrapped.isUnknownHost()) {
          raiser.raiseError(NetworkError)
        }
        raiser.raiseError(ErrorSignal(throwable = unwrapped))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      // The cast expects the inner handler to have returned a List<PackageInfoEntity>. Each entry
      // becomes a package info through toPackageInfo.
      val entity = fetch.handle(raiser = raiser, event = event) as List<PackageInfoEntity>
      return entity.map(transform = { entity -> entity.toPackageInfo() })
    }
  }
}

/**
 * Fetches the packages of a sim from the CacheMiss's request property. That property must already
 * be a V4 TopupsRes resource and is sent as it is, with no resource built here.
 */
public fun NetworkConfiguration.fetchRegularPackages(): EventHandler {
  val fetch = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      return try {
        val eventInfo = event as CacheMiss
        // Any other request type throws ClassCastException, which the catch turns into an
        // ErrorSignal.
        val request = eventInfo.request as V4.UsersRes.Me.SimsRes.SimIdRes.TopupsRes
        val client = this@fetchRegularPackages.httpClient
        val result = client.get(request)
        if (!result.status.isSuccess()) {
          when (result.status) {
            // The same five message-bearing statuses as the other builders are decoded into a
            // MessageResult.
            HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
              val entry = result.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(code = entry.code, message = entry.message,
                  title = entry.title)))
            }
            HttpStatusCode.Unauthorized -> {
              raiser.raiseError(UnauthorizedError)
            }
            HttpStatusCode.NotFound -> {
              raiser.raiseError(NotFoundError)
            }
            HttpStatusCode.ServiceUnavailable, HttpStatusCode.InternalServerError -> {
              raiser.raiseError(ServerFailure.INSTANCE)
            }
            HttpStatusCode.PermanentRedirect, HttpStatusCode.TemporaryRedirect, HttpStatusCode.Found -> {
              raiser.raiseError(RedirectError)
            }
            else -> {
              raiser.raiseError(ClientErrorState)
            }
          }
        }
        // The body is decoded as a list of PackageEntity.Regular, and a body that does not fit
        // throws into the catch below.
        val output = result.body<List<PackageEntity.Regular>>()
        output
      }
      catch(error: Throwable) {
        // Fatal throwables are rethrown. An unknown host is raised as NetworkError and other
        // failures as ErrorSignal.
        val unwrapped = error.nonFatalOrThrow()
        if (unwrapped.isUnknownHost()) {
          raiser.raiseError(NetworkError)
        }
        raiser.raiseError(ErrorSignal(throwable = unwrapped))
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      // The inner result is cast to a List<PackageEntity.Regular>, and each entry is mapped to the
      // app model with toPackage.
      val item = fetch.handle(raiser = raiser, event = event) as List<PackageEntity.Regular>
      return item.map(transform = { item -> item.toPackage() })
    }
  }
}

// Builds the sim-listing handler: it fetches the sims for a filter,
// maps HTTP failures to error states, and turns the listing into sim items.
public fun NetworkConfiguration.simListingSource(): EventHandler {
    val raw = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            value: Any?,
        ): Any? {
            try {
                // The value must be a CacheMiss wrapping a ListFilter; anything else fails the
                // cast, and the catch below reports it as an ErrorSignal.
                val filter = (value as CacheMiss).value as ListFilter
                // The filter picks the type parameter. For example, Archived sends "archived",
                // while All sends null, so no type value is requested.
                val simsType = when (filter) {
                    ListFilter.Normal -> "normal"
                    ListFilter.Archived -> "archived"
                    ListFilter.All -> null
                }
                // The V2 sims resource is built with the chosen type and sent as a GET through the
                // configuration's client.
                val request = V2.Users.Me.SimsRes(type = simsType)
                val response = httpClient.get(request)
                // Non-2xx statuses go through the same status-to-error table as the other builders
                // before any decoding is tried.
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val error = response.body<MessageEntity>()
                            raiser.raiseError(
                                MessageResult(
                                    MessageData(
                                        code = error.code,
                                        title = error.title,
                                        message = error.message,
                                    )
                                )
                            )
                        }
                        HttpStatusCode.Unauthorized -> {
                            raiser.raiseError(UnauthorizedError)
                        }
                        HttpStatusCode.NotFound -> {
                            raiser.raiseError(NotFoundError)
                        }
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> {
                            raiser.raiseError(ServerFailure.INSTANCE)
                        }
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> {
                            raiser.raiseError(RedirectError)
                        }
                        else -> {
                            raiser.raiseError(ClientErrorState)
                        }
                    }
                }
                // Only the SimListingResponseEntity wrapper is returned here. The outer handler
                // unwraps its data list.
                return response.body<SimListingResponseEntity>()
            } catch (exception: Throwable) {
                // nonFatalOrThrow rethrows fatal errors, cancellation included. Ordinary ones
                // continue to the checks below.
                val unwrapped = exception.nonFatalOrThrow()
                if (unwrapped.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                // Failures other than an unknown host are wrapped in ErrorSignal together with the
                // original throwable.
                raiser.raiseError(ErrorSignal(unwrapped))
            }
        }
    }

    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            value: Any?,
        ): Any? {
            // Each element of response.data becomes a sim item through toSimItem. An empty data
            // list gives an empty result.
            val response = raw.handle(raiser, value) as SimListingResponseEntity
            return response.data.map { entity ->
                entity.toSimItem()
            }
        }
    }
}

// Request handlers that load the SIM listing with usage and install a SIM,
// together with their error handling.
fun NetworkConfiguration.getSimsWithUsage() : EventHandler {
    // Inner handler for the V4 paged sim listing with usage. Its CacheMiss value must be an
    // ApiResult, and any other type is caught and reported as an ErrorSignal.
    val fetchListing = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                val input = (event as CacheMiss).value as ApiResult
                // Only a Paged request supplies paging: its page and its page size; Empty leaves
                // both null.
                val page: Int? = when (input) {
                    is ApiResult.Paged -> input.page
                    is ApiResult.Empty -> null
                }
                // For example, Paged with page 2 and size 20 requests perPage 20 and page 2, while
                // Empty passes null for both.
                val perPage: Int? = when (input) {
                    is ApiResult.Paged -> input.size
                    is ApiResult.Empty -> null
                }
                // 1. Call raw HTTP
                val response = httpClient.get(V4.UsersRes.Me.SimsRes(perPage = perPage, page = page))
                // 2. Map unsuccessful statuses to raised errors
                if (!response.status.isSuccess()) {
                    // The status routing is the same as in the other builders: message bodies for
                    // 400, 403, 409, 422 and 429, fixed errors for 401, 404, 500, 503 and the
                    // three redirects, and ClientErrorState for everything else.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.call.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData(code = entity.code, title = entity.title, message = entity.message)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
                // 3. Deserialize
                response.call.body<SimListingWithStatusResponseEntity>()
            } catch (exception: Throwable) {
                // Fatal throwables are rethrown. An unknown host is raised as NetworkError and
                // anything else as ErrorSignal.
                val unwrapped = exception.nonFatalOrThrow()
                if (unwrapped.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                raiser.raiseError(ErrorSignal(unwrapped))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // The V4 body is a SimListingWithStatusResponseEntity, a different wrapper from the V2
            // listing. Its data is still mapped with toSimItem, so both listings produce the same
            // item type.
            val sims = fetchListing.handle(raiser, event) as SimListingWithStatusResponseEntity
            return sims.data.map { it.toSimItem() }
        }
    }
}

/**
 * Installs one sim. It POSTs to the Installation resource under the sim id taken from a
 * PackageRequest, then maps the ResultEntity in the response with toResult.
 */
fun NetworkConfiguration.installSim(): EventHandler {
    val installRequest = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            return try {
                // Here the PackageRequest is read from the CacheMiss's value, while
                // fetchPackageInfos reads the same type from its request property.
                val request = (event as CacheMiss).value as PackageRequest
                // 1. Call raw HTTP
                val response = httpClient.post(V2.Users.Me.SimsRes.SimIdRes.Installation(
                    V2.Users.Me.SimsRes.SimIdRes(simId = request.simId)))
                // 2. Map unsuccessful statuses to raised errors
                if (!response.status.isSuccess()) {
                    // Failed installs are reported with the same status-to-error table as the
                    // fetch handlers, so a 409 or 422 delivers the server's code, title and
                    // message through a MessageResult.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.call.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData(code = entity.code, title = entity.title, message = entity.message)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
                // 3. Deserialize
                response.call.body<ResultEntity>()
            } catch (exception: Throwable) {
                // nonFatalOrThrow rethrows fatal errors such as cancellation. An unknown host
                // becomes NetworkError and anything else becomes ErrorSignal.
                val unwrapped = exception.nonFatalOrThrow()
                if (unwrapped.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                raiser.raiseError(ErrorSignal(unwrapped))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            // The response is a single ResultEntity, not a list, so the outer handler maps it once
            // with toResult.
            val result = installRequest.handle(raiser, event) as ResultEntity
            return result.toResult()
        }
    }
}

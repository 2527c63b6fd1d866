package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper2.toPackage
import app.mapper2.toPackageInfo
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PackageInfoEntity
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.V3
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.ErrorState
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

// Fetch handlers for sim data: one for package infos and one for regular packages.
// Each wraps a request and maps its results.
public fun NetworkConfiguration.fetchPackageInfos(): EventHandler {
  // Inner handler that does the request and turns failures into raised errors. The handler
  // returned below maps its entities to the domain model.
  val fetch = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      return try {
        // Any event other than a CacheMiss carrying a PackageRequest fails this cast and is
        // reported through the catch as an ErrorSignal.
        val eventInfo = event as CacheMiss<*>
        val request = eventInfo.request as PackageRequest
        val client = this@fetchPackageInfos.createClient()
        val result = client.get(
            V3.Users.Me.SimsRes.SimIdRes.Packages(
            V3.Users.Me.SimsRes.SimIdRes(simId = request.simId)))
        // isSuccess covers only 2xx, so the 3xx statuses matched below can reach this branch.
        if (!result.status.isSuccess()) {
          when (result.status) {
            // These statuses are expected to carry a MessageEntity body whose code, message and
            // title are passed on to the caller.
            HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
              val entry = result.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData.Content(entry.code, entry.message,
                  entry.title)))
            }
            HttpStatusCode.Unauthorized -> {
              raiser.raiseError(ErrorState)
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
        val output = result.body<List<PackageInfoEntity>>()
        output
      }
      catch(error: Throwable) {
        val unwrapped = error.nonFatalOrThrow()
        // An unknown host is reported as a NetworkError before the generic ErrorSignal with the
        // unwrapped cause.
        if (unwrapped.isUnknownHost()) {
          raiser.raiseError(NetworkError)
        }
        raiser.raiseError(ErrorSignal(error = unwrapped))
      }
    }
  }
  // Maps each PackageInfoEntity to its domain form in order. An empty list stays empty.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      val entity = fetch.handle(raiser = raiser, event = event) as List<PackageInfoEntity>
      return entity.map(transform = { entity -> entity.toPackageInfo() })
    }
  }
}

public fun NetworkConfiguration.fetchRegularPackages(): EventHandler {
  val fetch = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      return try {
        val eventInfo = event as CacheMiss<*>
        // Unlike fetchPackageInfos, the cache request here is already the V4 resource and is sent
        // as is.
        val request = eventInfo.request as V4.UsersRes.Me.SimsRes.SimIdRes.TopupsRes
        val client = this@fetchRegularPackages.createClient()
        val result = client.get(request)
        if (!result.status.isSuccess()) {
          when (result.status) {
            HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
                HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
              val entry = result.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData.Content(entry.code, entry.message,
                  entry.title)))
            }
            HttpStatusCode.Unauthorized -> {
              raiser.raiseError(ErrorState)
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
        val output = result.body<List<PackageEntity.Regular>>()
        output
      }
      catch(error: Throwable) {
        val unwrapped = error.nonFatalOrThrow()
        if (unwrapped.isUnknownHost()) {
          raiser.raiseError(NetworkError)
        }
        raiser.raiseError(ErrorSignal(error = unwrapped))
      }
    }
  }
  // Maps each regular package entity to its domain form in order. An empty list stays empty.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
      val item = fetch.handle(raiser = raiser, event = event) as List<PackageEntity.Regular>
      return item.map(transform = { item -> item.toPackage() })
    }
  }
}

/*
 * Turns five remote calls into EventHandler factories on NetworkConfiguration: adding, reading and
 * deleting a package's reminders, and fetching package data for a country or a region. Each
 * factory builds an inner handler that unwraps a CacheMiss input, sends one request through
 * httpClient, maps a non-success status to an error raised through the ConfiguredRaiser, and
 * otherwise decodes a wire entity. The outer handler, which is the one returned, calls the inner
 * one and converts that entity with a mapper. Non-fatal failures thrown inside the inner try,
 * including bad casts and decoding errors, are raised as NetworkError or ErrorSignal instead of
 * escaping.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.AddReminderEntity
import com.calralia.sdk.internal.network.model.PackageLocalEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.StockReminderEntity
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PlanSlugRequest
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import app.feature.AddPackageReminderFeature
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import app.mapper2.toPackageLocal
import app.mapper2.toResult
import app.mapper2.toStockReminder
import app.network.NetworkConfiguration
import result.ClientErrorState
import result.ErrorSignal
import result.UnauthorizedError
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Returns a handler that POSTs the reminder choices from an AddPackageReminderFeature to the
 * package's reminders resource and yields the mapped result.
 */
internal fun NetworkConfiguration.addReminder(): EventHandler {
  // Does the network work and returns the raw ResultEntity; only the wrapper below maps it.
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      try {
        // Both casts run inside the try, so an input that is not a CacheMiss, or whose value has
        // another type, throws ClassCastException, which the catch block turns into a raised
        // signal.
        val feature = (input as CacheMiss).value as AddPackageReminderFeature
        // The reminders resource is nested under the package path built from the package id;
        // getStockReminder and deleteReminder use the same path.
        val resource = V2.UserRes.Me.Package.PackageIdRes.Reminders(
          V2.UserRes.Me.Package.PackageIdRes(packageId = feature.packageId.id)
        )
        val httpResponse = httpClient.post(resource) {
          // Only the push and email flags from the feature go into the body.
          setBody(AddReminderEntity(isPush = feature.pushNotificationReminder, isEmail = feature.emailReminder))
        }
        // isSuccess covers the 2xx range, so a 200 or 201 skips the status mapping and goes
        // straight to decoding.
        if (!httpResponse.status.isSuccess()) {
          when (httpResponse.status) {
            // These five statuses are treated as carrying a MessageEntity body, whose code, title
            // and message are copied into MessageData; a 409, for example, becomes a MessageResult
            // with those three fields.
            HttpStatusCode.TooManyRequests,
            HttpStatusCode.Conflict,
            HttpStatusCode.BadRequest,
            HttpStatusCode.UnprocessableEntity,
            HttpStatusCode.Forbidden -> {
              // If this error body cannot be decoded as MessageEntity, the thrown exception goes
              // to the catch block and is raised as a signal, not as a MessageResult.
              val messageEntity = httpResponse.body<MessageEntity>()
              val messageData = MessageData(messageEntity.code, messageEntity.title, messageEntity.message)
              raiser.raiseError(MessageResult(messageData))
            }
            HttpStatusCode.Unauthorized -> {
              raiser.raiseError(UnauthorizedError)
            }
            HttpStatusCode.NotFound -> {
              raiser.raiseError(NotFoundError)
            }
            // Only 503 and 500 count as server failures; other 5xx codes such as 502 or 504 match
            // no branch and fall to ClientErrorState.
            HttpStatusCode.ServiceUnavailable,
            HttpStatusCode.InternalServerError -> {
              raiser.raiseError(ServerFailure.INSTANCE)
            }
            // 308, 307 and 302 map to RedirectError; 301 and 303 are not listed and end up as
            // ClientErrorState.
            HttpStatusCode.PermanentRedirect,
            HttpStatusCode.TemporaryRedirect,
            HttpStatusCode.Found -> {
              raiser.raiseError(RedirectError)
            }
            else -> {
              // Catch-all for every non-2xx status not named above, e.g. 405 or 502.
              raiser.raiseError(ClientErrorState)
            }
          }
        }
        // The handler has no return after the catch block, so raiseError cannot return normally;
        // this decode is therefore reached only for 2xx responses.
        return httpResponse.body<ResultEntity>()
      } catch (err: Throwable) {
        // nonFatalOrThrow rethrows throwables that Arrow treats as fatal, so those leave the
        // handler unchanged; only non-fatal ones become a signal here.
        val refined = err.nonFatalOrThrow()
        // A failure for which isUnknownHost holds is reported as the plain NetworkError; anything
        // else keeps the original throwable wrapped in ErrorSignal.
        val signal = if (refined.isUnknownHost()) NetworkError else ErrorSignal(refined)
        raiser.raiseError(signal)
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // Mapping sits outside the inner try, so a failure inside toResult is not converted into a
      // raised signal by this code.
      val entity = inner.handle(raiser, input) as com.calralia.sdk.internal.network.model.ResultEntity
      return entity.toResult()
    }
  }
}

/**
 * Returns a handler that GETs the V4 country resource for the requested country and yields its
 * package data mapped by toPackageLocal.
 */
internal fun NetworkConfiguration.getCountryPackageLocal(): EventHandler {
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      try {
        val countryInput = (input as CacheMiss).value as CountryPackagesRequest
        // The request's country value is used as the path id as is; if the server answers 404,
        // NotFoundError is raised.
        val resource = V4.CountriesRes.CountryIdRes(countryId = countryInput.country)
        val response = httpClient.get(resource)
        if (!response.status.isSuccess()) {
          when (response.status) {
            HttpStatusCode.TooManyRequests,
            HttpStatusCode.Conflict,
            HttpStatusCode.BadRequest,
            HttpStatusCode.UnprocessableEntity,
            HttpStatusCode.Forbidden -> {
              val messageEntity = response.body<MessageEntity>()
              val messageData = MessageData(messageEntity.code, messageEntity.title, messageEntity.message)
              raiser.raiseError(MessageResult(messageData))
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
        // The body is decoded as the same PackageLocalEntity type that getRegionPackages decodes,
        // so both feed toPackageLocal.
        return response.body<PackageLocalEntity>()
      } catch (fail: Throwable) {
        // Same error path as addReminder: fatal throwables propagate, an unknown host becomes
        // NetworkError, and the rest become ErrorSignal.
        val transformed = fail.nonFatalOrThrow()
        val err = if (transformed.isUnknownHost()) NetworkError else ErrorSignal(transformed)
        raiser.raiseError(err)
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // This cast always holds, because the inner handler either returns a PackageLocalEntity or
      // raises.
      val entity = inner.handle(raiser, input) as com.calralia.sdk.internal.network.model.PackageLocalEntity
      return entity.toPackageLocal()
    }
  }
}

/**
 * Same flow as getCountryPackageLocal, but keyed by a region slug from a PlanSlugRequest and sent
 * to the V4 regions resource.
 */
internal fun NetworkConfiguration.getRegionPackages(): EventHandler {
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      try {
        // The input must be a CacheMiss wrapping a PlanSlugRequest, not a country request; any
        // other value fails the cast and reaches the catch block.
        val regionInput = (input as CacheMiss).value as PlanSlugRequest
        val resource = V4.RegionsRes.RegionIdRes(regionId = regionInput.slug)
        val response = httpClient.get(resource)
        if (!response.status.isSuccess()) {
          when (response.status) {
            HttpStatusCode.TooManyRequests,
            HttpStatusCode.Conflict,
            HttpStatusCode.BadRequest,
            HttpStatusCode.UnprocessableEntity,
            HttpStatusCode.Forbidden -> {
              val messageEntity = response.body<MessageEntity>()
              val messageData = MessageData(messageEntity.code, messageEntity.title, messageEntity.message)
              raiser.raiseError(MessageResult(messageData))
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
        return response.body<PackageLocalEntity>()
      } catch (cause: Throwable) {
        val transformed = cause.nonFatalOrThrow()
        val signal = if (transformed.isUnknownHost()) NetworkError else ErrorSignal(transformed)
        raiser.raiseError(signal)
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // Region results go through the same toPackageLocal as country results, so callers get one
      // model type for both lookups.
      val entity = inner.handle(raiser, input) as com.calralia.sdk.internal.network.model.PackageLocalEntity
      return entity.toPackageLocal()
    }
  }
}

/**
 * Returns a handler that GETs the reminder settings for one package and yields them mapped by
 * toStockReminder.
 */
internal fun NetworkConfiguration.getStockReminder(): EventHandler {
  val handler = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      try {
        // Takes a PackageIdRequest, not the feature used by addReminder, but builds the identical
        // reminders path from its id.
        val packageInput = (input as CacheMiss).value as PackageIdRequest
        val resource = V2.UserRes.Me.Package.PackageIdRes.Reminders(
          V2.UserRes.Me.Package.PackageIdRes(packageId = packageInput.id)
        )
        val httpResp = httpClient.get(resource)
        // Unlike the other handlers, success returns early here, so the status mapping below runs
        // only for non-2xx responses and needs no enclosing if.
        if (httpResp.status.isSuccess()) {
          return httpResp.body<StockReminderEntity>()
        }
        // Every branch ends in raiseError, which is why nothing follows this when inside the try.
        when (httpResp.status) {
          HttpStatusCode.TooManyRequests,
          HttpStatusCode.Conflict,
          HttpStatusCode.BadRequest,
          HttpStatusCode.UnprocessableEntity,
          HttpStatusCode.Forbidden -> {
            val messageEntity = httpResp.body<MessageEntity>()
            raiser.raiseError(MessageResult(MessageData(messageEntity.code, messageEntity.title, messageEntity.message)))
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
      } catch (cause: Throwable) {
        val refined = cause.nonFatalOrThrow()
        val signal = if (refined.isUnknownHost()) NetworkError else ErrorSignal(refined)
        raiser.raiseError(signal)
      }
    }
  }

  // The cast to StockReminderEntity matches the only value the handler above returns.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      val entity = handler.handle(raiser, input) as com.calralia.sdk.internal.network.model.StockReminderEntity
      return entity.toStockReminder()
    }
  }
}

/**
 * Returns a handler that sends DELETE to the package's reminders resource and yields the
 * ResultEntity mapped by toResult, the same result type addReminder produces.
 */
internal fun NetworkConfiguration.deleteReminder(): EventHandler {
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      try {
        val packageInput = (input as CacheMiss).value as PackageIdRequest
        val resource = V2.UserRes.Me.Package.PackageIdRes.Reminders(
          V2.UserRes.Me.Package.PackageIdRes(packageId = packageInput.id)
        )
        // No body is sent; the package id in the path is the whole request.
        val resp = httpClient.delete(resource)
        if (!resp.status.isSuccess()) {
          when (resp.status) {
            HttpStatusCode.TooManyRequests,
            HttpStatusCode.Conflict,
            HttpStatusCode.BadRequest,
            HttpStatusCode.UnprocessableEntity,
            HttpStatusCode.Forbidden -> {
              val messageEntity = resp.body<MessageEntity>()
              raiser.raiseError(MessageResult(MessageData(messageEntity.code, messageEntity.title, messageEntity.message)))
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
        // A successful delete is also decoded as a ResultEntity; a 2xx reply whose body does not
        // decode is raised as a signal from the catch block.
        return resp.body<ResultEntity>()
      } catch (cause: Throwable) {
        val refined = cause.nonFatalOrThrow()
        val signal = if (refined.isUnknownHost()) NetworkError else ErrorSignal(refined)
        raiser.raiseError(signal)
      }
    }
  }
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
      // As in addReminder, the raw entity becomes the result model only after the inner handler
      // finishes without raising.
      val entity = inner.handle(raiser, input) as com.calralia.sdk.internal.network.model.ResultEntity
      return entity.toResult()
    }
  }
}

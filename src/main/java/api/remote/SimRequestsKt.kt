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
import mapper.toCountryOperator
import app.network.NetworkConfiguration
import app.fetch.flow.ConfiguredRaiser
import result.ClientErrorState
import result.ErrorDetails
import result.ErrorSignal
import result.ErrorState
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

// Operator-list fetchers: each sends the request, turns a failed HTTP status into a raised
// error and maps a successful body to the result.
public fun NetworkConfiguration.fetchApns(): EventHandler {
  val inner = object : EventHandler {
    // This function returns Any yet has no return after the try, so the compiler only accepts it
    // if every raiseError call is typed Nothing; each branch must end by raising.
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      try {
        // A wrong event type fails these casts inside the try, so it surfaces as an ErrorSignal
        // rather than escaping the handler.
        val countries = (event as CacheMiss).value as OperatorIdRequest
        val client = this@fetchApns.client
        // The operator id from the request becomes the path of the typed Apns resource.
        val apns = V2.Operators.OperatorIdRes.Apns(V2.Operators.OperatorIdRes(operatorId = countries.operatorId))
        val response = client.get(apns)
        if (response.status.isSuccess()) {
          // Any 2xx status counts as success, and a body that isn't a list of
          // CountryOperatorEntity throws into the catch.
          return response.body<List<CountryOperatorEntity>>()
        } else {
          when (response.status) {
            HttpStatusCode.BadRequest -> {
              // The error body is decoded as MessageEntity. If it doesn't parse, the exception
              // goes to the catch below and becomes an ErrorSignal instead of a MessageResult.
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.UnprocessableEntity -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Unauthorized -> raiser.raiseError(ErrorState)
            HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
            HttpStatusCode.ServiceUnavailable -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.TooManyRequests -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Forbidden -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Conflict -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.PermanentRedirect -> raiser.raiseError(ClientErrorState)
            HttpStatusCode.TemporaryRedirect -> raiser.raiseError(ClientErrorState)
            HttpStatusCode.Found -> raiser.raiseError(ClientErrorState)
            else -> raiser.raiseError(RedirectError)
          }
        }
      } catch (error: Throwable) {
        // Everything thrown above ends here: the request, the casts and body decoding.
        val errorWrapper = error.nonFatalOrThrow()
        // An unknown host is reported as NetworkError so callers can tell a lookup failure apart
        // from other exceptions.
        if (NetworkErrors.isUnknownHost(errorWrapper)) raiser.raiseError(NetworkError)
        else raiser.raiseError(ErrorSignal(errorWrapper))
      }
    }
  }
  // The outer handler turns the raw entities into domain objects. Its cast holds because the inner
  // handler returns a value only on the success path.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      return (inner.handle(raiser, event) as List<CountryOperatorEntity>).map { it.toCountryOperator() }
    }
  }
}

/**
 * This works like fetchApns, but requests the Networks resource for the same operator id.
 */
public fun NetworkConfiguration.fetchNetworks(): EventHandler {
  val inner = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      try {
        val countries = (event as CacheMiss).value as OperatorIdRequest
        val client = this@fetchNetworks.client
        val apns = V2.Operators.OperatorIdRes.Networks(V2.Operators.OperatorIdRes(operatorId = countries.operatorId))
        val response = client.get(apns)
        if (response.status.isSuccess()) {
          return response.body<List<CountryOperatorEntity>>()
        } else {
          when (response.status) {
            HttpStatusCode.BadRequest -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.UnprocessableEntity -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Unauthorized -> raiser.raiseError(ErrorState)
            HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
            HttpStatusCode.ServiceUnavailable -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
            HttpStatusCode.TooManyRequests -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Forbidden -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.Conflict -> {
              val errorMessage = response.body<MessageEntity>()
              raiser.raiseError(MessageResult(ErrorDetails.MessageData(errorMessage.code, errorMessage.title, errorMessage.message)))
            }
            HttpStatusCode.PermanentRedirect -> raiser.raiseError(ClientErrorState)
            HttpStatusCode.TemporaryRedirect -> raiser.raiseError(ClientErrorState)
            HttpStatusCode.Found -> raiser.raiseError(ClientErrorState)
            else -> raiser.raiseError(RedirectError)
          }
        }
      } catch (error: Throwable) {
        val errorWrapper = error.nonFatalOrThrow()
        if (NetworkErrors.isUnknownHost(errorWrapper)) raiser.raiseError(NetworkError)
        else raiser.raiseError(ErrorSignal(errorWrapper))
      }
    }
  }
  // The entities are mapped with toCountryOperator, as in fetchApns.
  return object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any {
      return (inner.handle(raiser, event) as List<CountryOperatorEntity>).map { it.toCountryOperator() }
    }
  }
}

package api.remote

import app.cache.CacheMiss
import arrow.core.nonFatalOrThrow
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper2.toSimItem
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.SimListingResponseEntity
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.resources.V2
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.UnauthorizedError
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

// Builds the sim-listing handler: it fetches the sims for a filter,
// maps HTTP failures to error states, and turns the listing into sim items.
public fun NetworkConfiguration.simListingSource(): EventHandler {
    // Returns the listing unmapped; the wrapper below converts it.
    val raw = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            value: Any?,
        ): Any? {
            try {
                // The value must be a CacheMiss wrapping a ListFilter; anything else fails the
                // cast, and the catch below reports it as an ErrorSignal.
                val filter = (value as CacheMiss).value as ListFilter
                val simsType = when (filter) {
                    ListFilter.Normal -> "normal"
                    ListFilter.Archived -> "archived"
                    // All sends no type value, unlike Normal and Archived.
                    ListFilter.All -> null
                }
                val request = V2.Users.Me.SimsRes(type = simsType)
                val response = httpClient.get(request)
                // A non-success status never reaches the listing parse below, because every branch
                // raises.
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // These statuses are read as a MessageEntity body, and its code, title
                            // and message are passed on.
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
                            raiser.raiseError(ClientErrorState)
                        }
                        else -> {
                            raiser.raiseError(RedirectError)
                        }
                    }
                }
                return response.body<SimListingResponseEntity>()
            } catch (exception: Throwable) {
                val unwrapped = exception.nonFatalOrThrow()
                if (unwrapped.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                // raiseError never returns normally, since this block ends without a return, so an
                // unknown host stops at NetworkError and only other failures reach this line.
                raiser.raiseError(ErrorSignal(unwrapped))
            }
        }
    }

    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            value: Any?,
        ): Any? {
            // This cast only sees what raw returned from a successful response. An empty data list
            // gives an empty list of sim items.
            val response = raw.handle(raiser, value) as SimListingResponseEntity
            return response.data.map { entity ->
                entity.toSimItem()
            }
        }
    }
}

/*
 * Builds an EventHandler that, on a cache miss, asks the user-country resource for the caller's
 * country and maps the answer to a domain country code. An inner handler makes the HTTP call and
 * turns failure statuses and exceptions into result error types reported through the raiser. The
 * returned outer handler passes its raiser and state to that inner handler unchanged and converts
 * the entity it yields. The state must be a CacheMiss whose request is a CountryCodeRequest.
 */
package api.remote

import app.cache.CacheMiss
import app.feature.CountryCodeRequest
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.functional.ErrorWrapper
import app.mapper2.toCountryCode
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.CountryCodeEntity
import com.calralia.sdk.resources.UserCountryRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.UnauthorizedError
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

fun NetworkConfiguration.userCountryRequest(): EventHandler {
    val countryCodeHandler = EventHandler { raiser: ConfiguredRaiser, state: Any? ->
        try {
            // If the state is not a CacheMiss this cast throws ClassCastException, which the catch
            // below turns into an ErrorSignal.
            state as CacheMiss
            // The request carries no parameter for this call, but the cast still requires a
            // CountryCodeRequest and fails into the catch otherwise.
            val typedRequest = state.request as CountryCodeRequest
            val client = httpClient
            // UserCountryRes is built with no arguments, so the server decides the country from
            // the request itself rather than from any client value.
            val response = client.get(UserCountryRes())
            // Only 2xx codes count as success; a 401, for example, enters the when and is raised
            // as UnauthorizedError.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These statuses carry a message body describing the failure
                    HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
                        // These statuses are the only ones whose body is decoded as a
                        // MessageEntity, so code, title and message come from the server.
                        val error = response.body<MessageEntity>()
                        raiser.raiseError(MessageResult(MessageData(error.code, error.title, error.message)))
                    }
                    HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                    HttpStatusCode.ServiceUnavailable, HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                    HttpStatusCode.PermanentRedirect, HttpStatusCode.TemporaryRedirect, HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                    else -> raiser.raiseError(ClientErrorState)
                }
            }
            // Decodes a single CountryCodeEntity; this is the value the inner handler hands to the
            // outer one.
            response.body<CountryCodeEntity>()
        } catch (e: Throwable) {
            val exception = ErrorWrapper.wrap(e)
            // Connection failures are reported as the bare NetworkError, while any other throwable
            // keeps its wrapped form inside ErrorSignal.
            if (exception.isConnectionError()) raiser.raiseError(NetworkError)
            else raiser.raiseError(ErrorSignal(exception))
        }
    }

    // Runs the network handler with the same raiser and state, then casts its result to
    // CountryCodeEntity before mapping it.
    return EventHandler { raiser: ConfiguredRaiser, state: Any? ->
        val entity = countryCodeHandler.handle(raiser, state) as CountryCodeEntity
        entity.toCountryCode()
    }
}

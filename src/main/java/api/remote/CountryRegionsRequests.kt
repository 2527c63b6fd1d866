/*
 * Builds an EventHandler that, on a cache miss, fetches the regions of one country from the V4
 * countries resource and maps them to domain region packages. An inner handler makes the HTTP call
 * and sorts failure statuses and exceptions into result error types reported through the raiser.
 * The returned outer handler passes its raiser and state to that inner handler unchanged and
 * converts every entity it gets back. The state must be a CacheMiss whose request is a
 * CountryIdRequest.
 */
package api.remote

import app.cache.CacheMiss
import app.feature.CountryIdRequest
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.functional.ErrorWrapper
import app.mapper2.toCountryRegionPackage
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.CountryRegionPackageEntity
import com.calralia.sdk.resources.V4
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

fun NetworkConfiguration.countryRegionsRequest(): EventHandler {
    val countryRegionsHandler = EventHandler { raiser: ConfiguredRaiser, state: Any? ->
        try {
            // Any other state makes this cast throw ClassCastException, which the catch below
            // reports as an ErrorSignal.
            state as CacheMiss
            val typedRequest = state.request as CountryIdRequest
            val client = httpClient
            // The typed resource takes the raw id from the request's countryId as the country path
            // parameter.
            val response = client.get(V4.CountriesRes.CountryIdRegionsRes(countryId = typedRequest.countryId.id))
            // Only 2xx codes count as success; a 404, for example, enters the when and is raised
            // as NotFoundError.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These statuses carry a message body describing the failure
                    HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
                        // Only this group of statuses has its body decoded as a MessageEntity,
                        // whose code, title and message are copied into MessageData.
                        val error = response.body<MessageEntity>()
                        raiser.raiseError(MessageResult(MessageData(error.code, error.title, error.message)))
                    }
                    HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                    // Both server-side statuses share the single ServerFailure instance.
                    HttpStatusCode.ServiceUnavailable, HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                    HttpStatusCode.PermanentRedirect, HttpStatusCode.TemporaryRedirect, HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                    else -> raiser.raiseError(ClientErrorState)
                }
            }
            // Decodes the body as a list of region entities; this list is the inner handler's
            // value.
            response.body<List<CountryRegionPackageEntity>>()
        } catch (e: Throwable) {
            val exception = ErrorWrapper.wrap(e)
            // Connection failures become the bare NetworkError; every other throwable keeps its
            // wrapped form inside ErrorSignal.
            if (exception.isConnectionError()) raiser.raiseError(NetworkError)
            else raiser.raiseError(ErrorSignal(exception))
        }
    }

    // The inner handler's result is cast to a list of region entities before mapping.
    return EventHandler { raiser: ConfiguredRaiser, state: Any? ->
        val entity = countryRegionsHandler.handle(raiser, state) as List<CountryRegionPackageEntity>
        // Maps entities one by one, keeping their order, so an empty list gives an empty result.
        entity.map { it.toCountryRegionPackage() }
    }
}

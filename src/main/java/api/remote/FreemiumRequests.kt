/*
 * Wraps three freemium endpoints as EventHandler instances built on a NetworkConfiguration's
 * httpClient: the country list, one country's package by slug, and a claim posted for the current
 * user. Each builder pairs two handlers. The inner handler sends the request, raises on the
 * ConfiguredRaiser for a non-2xx status or a thrown error, and otherwise decodes a network entity.
 * The outer handler calls the inner one with the same raiser and input, then maps the entity to a
 * model type. The status table and catch logic are repeated identically in all three, so they stay
 * consistent only if edited together.
 */
package api.remote

import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import app.mapper2.toFreemiumClaimable
import app.mapper2.toFreemiumCountry
import app.mapper2.toPackage
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.FreemiumClaimableEntity
import com.calralia.sdk.internal.network.model.FreemiumClaimableRequestEntity
import com.calralia.sdk.internal.network.model.FreemiumCountriesResponseEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.model.PackageSlug
import com.calralia.sdk.model.FreemiumClaimableRequest
import com.calralia.sdk.resources.FreemiumRes
import com.calralia.sdk.resources.UsersRes
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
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
 * Returns a handler whose result is a List of mapped countries; the raw entity type stays inside
 * the inner handler.
 */
internal fun NetworkConfiguration.fetchCountries(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): FreemiumCountriesResponseEntity {
            // The try covers the request, the status check and both body decodes, so a failed
            // decode of either the error body or the success body ends in the catch.
            try {
                // The countries request sends nothing from the input.
                val response = httpClient.get(FreemiumRes.CountriesRes())
                // isSuccess accepts only 200 to 299, so a 204 falls through to the decode below
                // while a 302 enters the mapping.
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; the other statuses map to fixed errors.
                    when (response.status) {
                        // For example, a 429 decodes a MessageEntity and raises its code, title
                        // and message unchanged inside a MessageResult.
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val message = response.body<MessageEntity>()
                            raiser.raise(MessageResult(MessageData(message.code, message.title, message.message)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        // Only 503 and 500 map to ServerFailure; a 502, 504 or 301 is not listed
                        // and lands in the else branch as ClientErrorState.
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(ClientErrorState)
                    }
                }
                // Reached only on a 2xx, because raise ends the catch block with no return after
                // it, so it must be Nothing-typed and never returns.
                return response.body<FreemiumCountriesResponseEntity>()
            } catch (e: Throwable) {
                // Arrow's nonFatalOrThrow rethrows fatal throwables, cancellation among them, so
                // only non-fatal errors reach the raises below.
                val error = e.nonFatalOrThrow()
                // When isConnectionError is true, NetworkError is raised and the generic
                // ErrorSignal line is never reached.
                if (error.isConnectionError()) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    // The outer handler adds no error handling: a raise from the inner call leaves before mapping,
    // and an empty countries list gives an empty result list.
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): List<Any> {
            val response = request.handle(raiser, input)
            return response.countries.map { country -> country.toFreemiumCountry() }
        }
    }
}

internal fun NetworkConfiguration.fetchFreemiumPackage(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): PackageEntity.Regular {
            try {
                // The input must be a CacheMiss whose value is a PackageSlug; any other shape
                // throws ClassCastException inside the try, which is non-fatal and so reaches the
                // raises in the catch.
                val countryIdInput = (input as CacheMiss).value as PackageSlug
                // The slug is passed into the CountryIdRes resource, and the Ktor resources plugin
                // builds the request path from that class.
                val response = httpClient.get(
                    V4.Freemium.Countries.CountryIdRes(
                        countryIdInput.slug
                    )
                )
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; the other statuses map to fixed errors.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val message = response.body<MessageEntity>()
                            raiser.raise(MessageResult(MessageData(message.code, message.title, message.message)))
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
                // The body is decoded as PackageEntity.Regular specifically; a body that does not
                // fit that shape fails in the decoder and is raised through the catch.
                return response.body<PackageEntity.Regular>()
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
        /**
         * The input passes unchanged to the inner handler, and the result is the entity mapped by
         * toPackage.
         */
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any {
            val entity = request.handle(raiser, input)
            return entity.toPackage()
        }
    }
}

internal fun NetworkConfiguration.fetchClaimable(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): FreemiumClaimableEntity {
            try {
                // Same input contract as the package fetch, but here the CacheMiss value must be a
                // FreemiumClaimableRequest.
                val freemiumClaimableRequest = (input as CacheMiss).value as FreemiumClaimableRequest
                // Sent as a POST to the current-user freemium resource; the five fields are passed
                // positionally, so their order here must match that entity constructor's
                // parameters.
                val response = httpClient.post(UsersRes.Me.Freemium()) {
                    // The values are copied from the request without checks.
                    setBody(
                        FreemiumClaimableRequestEntity(
                            freemiumClaimableRequest.deviceId,
                            freemiumClaimableRequest.fingerprint,
                            freemiumClaimableRequest.timestamp,
                            freemiumClaimableRequest.app,
                            freemiumClaimableRequest.hmac
                        )
                    )
                }
                // The claim's status goes through the same mapping as the two GET fetches, so a
                // 409 or 403 here still surfaces as a MessageResult.
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; the other statuses map to fixed errors.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val message = response.body<MessageEntity>()
                            raiser.raise(MessageResult(MessageData(message.code, message.title, message.message)))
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
                return response.body<FreemiumClaimableEntity>()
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
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any {
            // Mapping through toFreemiumClaimable happens only when the inner handler returned
            // normally rather than raising.
            val entity = request.handle(raiser, input)
            return entity.toFreemiumClaimable()
        }
    }
}

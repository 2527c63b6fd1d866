package api.remote

import app.errors.nonFatalOrThrow
import app.feature.FreemiumInput
import app.flow.EventHandler
import app.input.InputWrapper
import app.mapper2.toFreemiumClaimable
import app.mapper2.toFreemiumCountry
import app.mapper2.toPackage
import app.network.NetworkConfiguration
import app.raise.Raiser
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.FreemiumClaimableEntity
import com.calralia.sdk.internal.network.model.FreemiumClaimableRequestEntity
import com.calralia.sdk.internal.network.model.FreemiumCountriesResponseEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.model.CountryIdInput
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
import result.ClientError
import result.ErrorDetails
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.UnexpectedError
import result.UnexpectedStatusError

/**
 * Builds a handler that loads the freemium countries and maps each entry with toFreemiumCountry,
 * keeping server order. An empty country list gives an empty result.
 */
internal fun NetworkConfiguration.fetchCountries(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(
            raiser: Raiser,
            input: InputWrapper<FreemiumInput>
        ): FreemiumCountriesResponseEntity {
            // The catch block ends in raise with no return, so raise cannot return normally. Every
            // failure therefore leaves through raiser, never as a value.
            try {
                // The countries request sends nothing from the input.
                val freemiumInput: FreemiumInput = input.value
                val response = httpClient.get(FreemiumRes.CountriesRes())
                // Only non-2xx statuses are mapped here. Any 2xx response is decoded as the
                // countries entity.
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; the other statuses map to fixed errors.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // The error body is decoded as MessageEntity first. Its message,
                            // reason and code go into ErrorDetails as they are.
                            val message = response.body<MessageEntity>()
                            raiser.raise(ClientError(ErrorDetails.Message(message.message, message.reason, message.code)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        // Only 500 and 503 count as ServerFailure. Other 5xx statuses, such as 502
                        // or 504, fall to UnexpectedStatusError.
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        // Only 302, 307 and 308 count as redirects. 301, 303 and any other 3xx end
                        // in UnexpectedStatusError.
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(UnexpectedStatusError)
                    }
                }
                return response.body<FreemiumCountriesResponseEntity>()
            } catch (e: Throwable) {
                // Only the value returned by nonFatalOrThrow is mapped to a raised error.
                val error = e.nonFatalOrThrow()
                // This raise does not return, so a network error is reported as NetworkError and
                // never reaches UnexpectedError.
                if (isNetworkError(error)) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(UnexpectedError(error))
            }
        }
    }
    // Callers get mapped models, not network entities. Errors raised by the inner request pass
    // through unchanged.
    return object : EventHandler {
        override suspend fun handle(raiser: Raiser, input: InputWrapper<FreemiumInput>): List<Any> {
            val response = request.handle(raiser, input)
            return response.countries.map { country -> country.toFreemiumCountry() }
        }
    }
}

/**
 * Fetches the package for one country id and maps it with toPackage. Status and failure mapping
 * match the countries request.
 */
internal fun NetworkConfiguration.fetchPackage(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(
            raiser: Raiser,
            input: InputWrapper<CountryIdInput>
        ): PackageEntity.Regular {
            try {
                val countryIdInput = input.value
                // The country id becomes part of the resource path, not a query or body field.
                val response = httpClient.get(
                    V4.Freemium.Countries.CountryIdRes(
                        countryIdInput.countryId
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
                            raiser.raise(ClientError(ErrorDetails.Message(message.message, message.reason, message.code)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(UnexpectedStatusError)
                    }
                }
                return response.body<PackageEntity.Regular>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                if (isNetworkError(error)) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(UnexpectedError(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: Raiser, input: InputWrapper<CountryIdInput>): Any {
            val entity = request.handle(raiser, input)
            return entity.toPackage()
        }
    }
}

/**
 * Posts a claim for the current user and maps the reply with toFreemiumClaimable. Statuses and
 * failures map as in the other requests.
 */
internal fun NetworkConfiguration.fetchClaimable(): EventHandler {
    val request = object : EventHandler {
        override suspend fun handle(
            raiser: Raiser,
            input: InputWrapper<FreemiumClaimableRequest>
        ): FreemiumClaimableEntity {
            try {
                val freemiumClaimableRequest = input.value
                val response = httpClient.post(UsersRes.Me.Freemium()) {
                    // The values are copied from the request without checks, in the order the
                    // FreemiumClaimableRequestEntity constructor takes them.
                    setBody(
                        FreemiumClaimableRequestEntity(
                            freemiumClaimableRequest.countryId,
                            freemiumClaimableRequest.packageId,
                            freemiumClaimableRequest.eid,
                            freemiumClaimableRequest.deviceId,
                            freemiumClaimableRequest.platform
                        )
                    )
                }
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; the other statuses map to fixed errors.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val message = response.body<MessageEntity>()
                            raiser.raise(ClientError(ErrorDetails.Message(message.message, message.reason, message.code)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raise(RedirectError)
                        else -> raiser.raise(UnexpectedStatusError)
                    }
                }
                return response.body<FreemiumClaimableEntity>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                if (isNetworkError(error)) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(UnexpectedError(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: Raiser, input: InputWrapper<FreemiumClaimableRequest>): Any {
            val entity = request.handle(raiser, input)
            return entity.toFreemiumClaimable()
        }
    }
}

/*
 * Defines five remote calls for company invitations, each an extension on NetworkConfiguration
 * that wraps the configured httpClient in a NetworkCall and then maps its successful value. Each
 * call takes its input from the triggering event, which it casts to CacheMiss and then to the type
 * it expects, sends one HTTP request, and returns the decoded body on a 2xx status. Non-2xx
 * statuses and thrown non-fatal exceptions go to the raiser as typed errors, using the same
 * status-to-error table in every call, so a change to one table should be mirrored in the other
 * four. mapResult then turns entities into domain values: organisations for join, leave and list,
 * and a result for the two PIN calls.
 */
package api.remote

import app.feature.PinRequest
import app.feature.VerifyOrganisationPinFeature
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import app.mapper2.toOrganisation
import app.mapper2.toResult
import app.network.NetworkConfiguration
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.OrganisationEntity
import com.calralia.sdk.internal.network.model.OrganizationVerifyPinRequestEntity
import com.calralia.sdk.internal.network.model.OrganizationWithPinRequestEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.resources.CompanyModeRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.ClientErrorState
import result.ErrorSignal

/**
 * The event's value must be a Join resource, and the resource object itself determines the request
 * path. Nothing is sent in the body.
 */
fun NetworkConfiguration.joinInvitation() = run {
    val request = NetworkCall { raiser, event ->
        try {
            // Neither cast is checked at compile time. A non-CacheMiss event, or a value of
            // another type, throws ClassCastException inside the try, so it ends up in the catch
            // block below instead of escaping the call.
            val join = (event as CacheMiss).value as CompanyModeRes.InvitationsRes.InvitationId.Join
            // The Ktor Resources plugin derives the URL from the Join object, so any path
            // parameters come from whatever that object holds.
            val response = httpClient.patch(join)
            if (response.status.isSuccess()) {
                // On any 2xx status this decoded entity becomes the call's value and is later
                // handed to mapResult. The error branches only raise and produce no entity.
                response.body<OrganisationEntity>()
            } else {
                // Example: a 409 whose body is a MessageEntity becomes MessageResult carrying that
                // entity's code, title and message. A 401 raises UnauthorizedError without reading
                // the body.
                when (response.status) {
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        // These five statuses are expected to carry a MessageEntity body. If
                        // decoding it throws, the catch below reports the failure instead of
                        // MessageResult.
                        val entity = response.body<MessageEntity>()
                        raiser.raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }
                    // Unauthorized and NotFound map to fixed error values and ignore whatever body
                    // the server sent.
                    HttpStatusCode.Unauthorized -> raiser.raise(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raise(NotFoundError)
                    // Only 503 and 500 map to ServerFailure. Other 5xx codes, such as 502 or 504,
                    // fall through to ClientErrorState.
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raiser.raise(ServerFailure.INSTANCE)
                    // Only 308, 307 and 302 map to RedirectError. A 301 or 303 falls through to
                    // ClientErrorState.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raiser.raise(RedirectError)
                    else -> raiser.raise(ClientErrorState)
                }
            }
        } catch (e: Throwable) {
            // Arrow's nonFatalOrThrow rethrows fatal throwables, including VirtualMachineError and
            // CancellationException. Coroutine cancellation therefore propagates to the caller
            // instead of being raised as an error.
            val error = e.nonFatalOrThrow()
            // isNetworkError decides which failures become NetworkError. Everything else non-fatal
            // is wrapped in ErrorSignal with the original cause kept.
            if (error.isConnectionError()) {
                raiser.raise(NetworkError)
            } else {
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    // Mapping runs outside the try, so an exception from toOrganisation is not turned into
    // NetworkError or ErrorSignal. It reaches the caller as thrown.
    request.mapResult { it.toOrganisation() }
}

/**
 * Identical to joinInvitation except that the event's value must be a Leave resource. The server
 * is expected to answer with the affected organisation.
 */
fun NetworkConfiguration.leaveInvitation() = run {
    val request = NetworkCall { raiser, event ->
        try {
            // A Join value arriving here fails this cast and is reported through the catch block,
            // not sent as a leave request.
            val leave = (event as CacheMiss).value as CompanyModeRes.InvitationsRes.InvitationId.Leave
            val response = httpClient.patch(leave)
            if (response.status.isSuccess()) {
                response.body<OrganisationEntity>()
            } else {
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
        } catch (e: Throwable) {
            val error = e.nonFatalOrThrow()
            if (error.isConnectionError()) {
                raiser.raise(NetworkError)
            } else {
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    // The caller receives a mapped organisation, never the raw OrganisationEntity.
    request.mapResult { it.toOrganisation() }
}

/**
 * Uses GET on the InvitationsRes resource itself rather than one of its nested invitation
 * resources. A successful body is decoded as a JSON array.
 */
fun NetworkConfiguration.getInvitations() = run {
    val request = NetworkCall { raiser, event ->
        try {
            // The value is cast to the parent InvitationsRes type, so it is the resource this call
            // expects.
            val invitations = (event as CacheMiss).value as CompanyModeRes.InvitationsRes
            val response = httpClient.get(invitations)
            if (response.status.isSuccess()) {
                // An empty JSON array decodes to an empty list, which is a success, not
                // NotFoundError.
                response.body<List<OrganisationEntity>>()
            } else {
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
        } catch (e: Throwable) {
            val error = e.nonFatalOrThrow()
            if (error.isConnectionError()) {
                raiser.raise(NetworkError)
            } else {
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    // Each element is mapped on its own, so the result keeps the server's order and length. For
    // example, three entities give three organisations.
    request.mapResult { list -> list.map { it.toOrganisation() } }
}

/**
 * Unlike the other calls, the event's value is a feature object rather than a resource. The path
 * is fixed by a freshly built JoinWithPin resource, and the user's data travels in the body.
 */
fun NetworkConfiguration.verifyPin() = run {
    val request = NetworkCall { raiser, event ->
        try {
            // Only email and pin are read from the feature object.
            val feature = (event as CacheMiss).value as VerifyOrganisationPinFeature
            // Sent as PATCH, like join and leave. It returns a ResultEntity instead of an
            // organisation.
            val response = httpClient.patch(CompanyModeRes.InvitationsRes.JoinWithPin()) {
                // The body entity is built from the feature's email and pin in that order, and
                // serialising it depends on the client's content negotiation setup.
                setBody(OrganizationVerifyPinRequestEntity(feature.email, feature.pin))
            }
            if (response.status.isSuccess()) {
                // On success this ResultEntity is the value that toResult converts below.
                response.body<ResultEntity>()
            } else {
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
        } catch (e: Throwable) {
            val error = e.nonFatalOrThrow()
            if (error.isConnectionError()) {
                raiser.raise(NetworkError)
            } else {
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    // The outer handler converts the ResultEntity with toResult, outside the try block, so
    // conversion failures are not reported as NetworkError or ErrorSignal.
    request.mapResult { it.toResult() }
}

/**
 * Uses POST to SendPin, a resource nested under JoinWithPin. Only the email is sent, whereas
 * verifyPin sends the email together with a pin.
 */
fun NetworkConfiguration.sendPin() = run {
    val request = NetworkCall { raiser, event ->
        try {
            // The event's value must be a PinRequest. A VerifyOrganisationPinFeature arriving here
            // fails the cast and is reported through the catch block.
            val pinRequest = (event as CacheMiss).value as PinRequest
            val response = httpClient.post(CompanyModeRes.InvitationsRes.JoinWithPin.SendPin()) {
                // The request entity carries the email alone and no pin.
                setBody(OrganizationWithPinRequestEntity(pinRequest.email))
            }
            if (response.status.isSuccess()) {
                // The success type matches verifyPin, so both PIN calls share the toResult mapping
                // below.
                response.body<ResultEntity>()
            } else {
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
        } catch (e: Throwable) {
            val error = e.nonFatalOrThrow()
            if (error.isConnectionError()) {
                raiser.raise(NetworkError)
            } else {
                raiser.raise(ErrorSignal(error))
            }
        }
    }
    // As in verifyPin, the conversion runs after the request has completed, so its failures are
    // not turned into raised network errors.
    request.mapResult { it.toResult() }
}

/*
 * Provides three referral request handlers on a NetworkConfiguration's httpClient: one lists
 * earnings, one enrolls and one claims a benefit. Each factory builds an inner EventHandler. The
 * inner handler unwraps a CacheMiss input, sends one typed-resource request, turns a failed status
 * into an error value passed to the ConfiguredRaiser, and otherwise decodes the raw entity. A
 * second handler wraps the inner one and maps that entity to its model, so callers only see mapped
 * results. The three inner handlers repeat one status-to-error table, so a change to it must be
 * made in all three.
 */
package api.remote

import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ZenvedexEntity
import com.calralia.sdk.internal.network.model.ReferralEntity
import com.calralia.sdk.internal.network.model.VoucherEntity
import com.calralia.sdk.resources.UserRes
import com.calralia.sdk.resources.V4
import app.feature.AirmoneyQuery
import app.referral2.RedeemRequest.ReferralCode
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import app.mapper2.toModel
import app.mapper2.toReferral
import app.mapper2.toVoucher
import app.network.NetworkConfiguration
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
 * Builds a handler that fetches the user's zenvedex earnings as entities, then maps each one to
 * its model through a second wrapping handler.
 */
internal fun NetworkConfiguration.getZenvedexEarnings(): EventHandler {
    val handler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                // Input must be a CacheMiss whose value is an AirmoneyQuery. Any other shape
                // throws ClassCastException inside the try and is handled by the catch below. The
                // query is only cast; nothing from it is sent with the request.
                val query = (input as CacheMiss).value as AirmoneyQuery
                val response = httpClient.get(V4.UsersRes.Me.ReferralRes.EarningRes())
                // isSuccess accepts the whole 2xx range, so a 204, for example, skips the error
                // table and goes straight to decoding.
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // These statuses carry a message body describing the failure
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // For a 409, say, the body is decoded as MessageEntity and its code,
                            // title and message are copied field by field into MessageData.
                            val entity = response.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                        }
                        HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                        HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> raiser.raiseError(ServerFailure.INSTANCE)
                        // Only these three redirect statuses become RedirectError. A 301 or 303
                        // falls to the else branch and becomes ClientErrorState, as does any
                        // unlisted status such as 418.
                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> raiser.raiseError(RedirectError)
                        else -> raiser.raiseError(ClientErrorState)
                    }
                }
                // The whole body is decoded as a list of raw entities; mapping to models happens
                // in the wrapper below.
                return response.body<List<ZenvedexEntity>>()
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, which in Arrow include cancellation,
                // so a cancelled coroutine is not reported as an ErrorSignal.
                val error = e.nonFatalOrThrow()
                // The unknown-host test runs before the generic wrap so that an unreachable host
                // is raised as NetworkError rather than as ErrorSignal.
                if (error.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
    // This outer handler is the one returned. It casts the inner result to a list and maps each
    // element with toModel, so an empty response list gives an empty model list.
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            (handler.handle(raiser, input) as List<*>).map { (it as ZenvedexEntity).toModel() }
    }
}

internal fun NetworkConfiguration.enrollReferral(): EventHandler {
    val handler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                // Here the resource object itself arrives as the cache-miss value, so the caller
                // chooses the enroll path and its parameters; it is posted with no body.
                val enroll = (input as CacheMiss).value as UserRes.Me.ReferralRes.Enroll
                val response = httpClient.post(enroll)
                if (!response.status.isSuccess()) {
                    // Same status-to-error table as in getZenvedexEarnings, with the same 2xx test
                    // before it.
                    when (response.status) {
                        // These statuses carry a message body describing the failure
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData(entity.code, entity.title, entity.message)))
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
                // A successful response must decode as a single ReferralEntity, not a list.
                return response.body<ReferralEntity>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                if (error.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
    // Wraps the enroll handler and converts its ReferralEntity with toReferral; errors raised
    // inside the inner handler are not touched here.
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            (handler.handle(raiser, input) as ReferralEntity).toReferral()
    }
}

internal fun NetworkConfiguration.claimReferralBenefit(): EventHandler {
    val handler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                // The cache-miss value must be a ReferralCode; only its code property is used.
                val code = (input as CacheMiss).value as ReferralCode
                // The code is sent as a URL-encoded form with the single field named code, for
                // example code=ABC for a ReferralCode whose code is ABC.
                val response = httpClient.post(V4.UsersRes.Me.ReferralRes.BenefitRes()) {
                    setBody(FormDataContent(Parameters.build { append("code", code.code) }))
                }
                if (!response.status.isSuccess()) {
                    when (response.status) {
                        // These statuses carry a message body describing the failure
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            raiser.raiseError(MessageResult(MessageData(entity.code, entity.title, entity.message)))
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
                // The benefit response is decoded as a VoucherEntity, so a successful claim yields
                // one voucher.
                return response.body<VoucherEntity>()
            } catch (e: Throwable) {
                val error = e.nonFatalOrThrow()
                if (error.isUnknownHost()) {
                    raiser.raiseError(NetworkError)
                }
                // Any other non-fatal failure, including a body that cannot be decoded, is wrapped
                // as ErrorSignal with the original throwable kept inside.
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
    // Returned handler: it casts the inner result to VoucherEntity and maps it with toVoucher,
    // leaving all error handling to the inner handler.
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            (handler.handle(raiser, input) as VoucherEntity).toVoucher()
    }
}

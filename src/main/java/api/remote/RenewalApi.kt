/*
 * Builds two EventHandler factories on NetworkConfiguration: one creates a renewal setup intent
 * for a SIM with a POST, and the other patches its auto-renewal settings. Each handler takes the
 * feature carried by a CacheMiss, sends it with httpClient, and turns the HTTP status into either
 * a decoded entity or a typed error given to the raiser. Non-fatal thrown exceptions are also
 * turned into errors. mapResult then maps a successful entity to its domain model. Both functions
 * use the same status-to-error table.
 */
package api.remote

import arrow.core.nonFatalOrThrow
import app.feature.AutoRenewalSettingsFeature
import app.feature.RenewalSetupIntentFeature
import app.flow.EventHandler
import app.mapper2.toRenewalSetupIntent
import app.mapper2.toSimRenewalSettings
import app.network.NetworkConfiguration
import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.RenewalSetupIntentEntity
import com.calralia.sdk.internal.network.model.RenewalSetupIntentRequestEntity
import com.calralia.sdk.internal.network.model.SimRenewalSettingsEntity
import com.calralia.sdk.internal.network.model.SimRenewalSettingsRequestEntity
import com.calralia.sdk.resources.UsersRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.patch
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

// POST to UsersRes.Me.Sims.SimIdRes.Renewals.SetupIntent
fun NetworkConfiguration.createRenewalSetupIntent(): EventHandler {
    // The miss must be a CacheMiss whose value is a RenewalSetupIntentFeature. These casts run
    // before the try block, so a mismatch throws a ClassCastException out of the handler instead
    // of becoming a raised error.
    return NetworkCall { raiser, miss ->
        val request = (miss as CacheMiss).value as RenewalSetupIntentFeature

        val result = try {
            val config = httpClient
            // Builds the nested resource from the inside out (SIM id, then Renewals, then
            // SetupIntent), so the feature's simId picks the path.
            val jsonRequest = UsersRes.Me.Sims.SimIdRes.Renewals.SetupIntent(
                UsersRes.Me.Sims.SimIdRes.Renewals(
                    UsersRes.Me.Sims.SimIdRes(simId = request.simId.simId),
                ),
            )

            val response = config.post(jsonRequest) {
                // Only the payment method id goes in the body, and the SIM is named by the path
                // alone.
                setBody(RenewalSetupIntentRequestEntity(request.paymentMethodId))
            }

            when {
                // This check comes first, so any 2xx decodes as RenewalSetupIntentEntity and
                // becomes result. 3xx codes are not success and reach the redirect or else
                // branches.
                response.status.isSuccess() -> response.call.body<RenewalSetupIntentEntity>()
                // These five statuses are decoded as a MessageEntity body, and its code, title and
                // message are copied into MessageResult.
                response.status == HttpStatusCode.TooManyRequests ||
                    response.status == HttpStatusCode.Conflict ||
                    response.status == HttpStatusCode.BadRequest ||
                    response.status == HttpStatusCode.UnprocessableEntity ||
                    response.status == HttpStatusCode.Forbidden -> {
                    val error = response.call.body<MessageEntity>()
                    raiser.raiseError(
                        MessageResult(
                            MessageData(
                                error.code,
                                error.title,
                                error.message,
                            ),
                        ),
                    )
                }
                response.status == HttpStatusCode.Unauthorized -> {
                    raiser.raiseError(UnauthorizedError)
                }
                response.status == HttpStatusCode.NotFound -> {
                    raiser.raiseError(NotFoundError)
                }
                // Only 503 and 500 count as server failures. A 502 or 504 matches no branch here
                // and ends in ClientErrorState.
                response.status == HttpStatusCode.ServiceUnavailable ||
                    response.status == HttpStatusCode.InternalServerError -> {
                    raiser.raiseError(ServerFailure.INSTANCE)
                }
                // 308, 307 and 302 become RedirectError, while 301 and 303 fall through to else.
                response.status == HttpStatusCode.PermanentRedirect ||
                    response.status == HttpStatusCode.TemporaryRedirect ||
                    response.status == HttpStatusCode.Found -> {
                    raiser.raiseError(RedirectError)
                }
                else -> {
                    raiser.raiseError(ClientErrorState)
                }
            }
        } catch (ex: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables instead of converting them, so only
            // non-fatal failures reach the branches below.
            val error = ex.nonFatalOrThrow()
            // Failures for which isUnknownHost() holds become NetworkError. Any other throwable,
            // including a failure to decode a body inside the try, is wrapped in ErrorSignal.
            if (error.isUnknownHost()) {
                raiser.raiseError(NetworkError)
            } else {
                raiser.raiseError(ErrorSignal(error))
            }
        }
        // This value is the entity decoded in the success branch, and mapResult converts it with
        // toRenewalSetupIntent.
        result
    }.mapResult { entity ->
        entity.toRenewalSetupIntent()
    }
}

// PATCH to UsersRes.Me.Sims.SimIdRes.Renewals
fun NetworkConfiguration.updateRenewalSettings(): EventHandler {
    // The same casts and precondition apply as above, except the value must be an
    // AutoRenewalSettingsFeature.
    return NetworkCall { raiser, miss ->
        val request = (miss as CacheMiss).value as AutoRenewalSettingsFeature

        val result = try {
            val config = httpClient
            // cardId is null when the feature has no card and is the card's id otherwise. enabled
            // and paymentMethodId pass through unchanged.
            val body = SimRenewalSettingsRequestEntity(
                enabled = request.autoRequestFeature.isEnabled,
                cardId = request.autoRequestFeature.cardId?.id,
                paymentMethodId = request.autoRequestFeature.paymentMethodId,
            )

            // Here the path is taken ready-made from request.resource instead of being built from
            // a SIM id.
            val response = config.patch(request.resource) {
                setBody(body)
            }

            when {
                // The status handling matches createRenewalSetupIntent, and only the success body
                // type differs.
                response.status.isSuccess() -> response.call.body<SimRenewalSettingsEntity>()
                response.status == HttpStatusCode.TooManyRequests ||
                    response.status == HttpStatusCode.Conflict ||
                    response.status == HttpStatusCode.BadRequest ||
                    response.status == HttpStatusCode.UnprocessableEntity ||
                    response.status == HttpStatusCode.Forbidden -> {
                    val error = response.call.body<MessageEntity>()
                    raiser.raiseError(
                        MessageResult(
                            MessageData(
                                error.code,
                                error.title,
                                error.message,
                            ),
                        ),
                    )
                }
                response.status == HttpStatusCode.Unauthorized -> {
                    raiser.raiseError(UnauthorizedError)
                }
                response.status == HttpStatusCode.NotFound -> {
                    raiser.raiseError(NotFoundError)
                }
                response.status == HttpStatusCode.ServiceUnavailable ||
                    response.status == HttpStatusCode.InternalServerError -> {
                    raiser.raiseError(ServerFailure.INSTANCE)
                }
                response.status == HttpStatusCode.PermanentRedirect ||
                    response.status == HttpStatusCode.TemporaryRedirect ||
                    response.status == HttpStatusCode.Found -> {
                    raiser.raiseError(RedirectError)
                }
                else -> {
                    raiser.raiseError(ClientErrorState)
                }
            }
        } catch (ex: Throwable) {
            val error = ex.nonFatalOrThrow()
            if (error.isUnknownHost()) {
                raiser.raiseError(NetworkError)
            } else {
                raiser.raiseError(ErrorSignal(error))
            }
        }
        // The decoded settings entity becomes the domain value through toSimRenewalSettings.
        result
    }.mapResult { entity ->
        entity.toSimRenewalSettings()
    }
}

/*
 * Posts a device registration to the DeviceRes resource and maps the HTTP outcome. A success
 * returns the decoded ResultEntity, while each known failure status, and any non-fatal throwable,
 * is passed to raiser.raiseError as a typed error. The body uses the platform and device id of the
 * feature given at construction and the constructor's access token. The handler expects a
 * CacheMiss context, and in this package DeviceStoreCheckStep wraps it and checks the returned
 * entity's code.
 */
package api.remote

import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.DeviceBody
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.resources.DeviceRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import arrow.core.nonFatalOrThrow
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.UnauthorizedError
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

class RegisterDeviceStep(
    private val configuration: NetworkConfiguration,
    private val feature: RegisterDeviceFeature,
    private val accessToken: AccessToken
): EventHandler {

    @Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
    override suspend fun handle(raiser: ConfiguredRaiser, context: Any?): Any? {
        try {
            // A context that is not a CacheMiss throws ClassCastException, which the catch below
            // handles.
            val cacheMiss = context as CacheMiss
            // The incoming feature is read, but the request body uses the one given at construction.
            val requestedFeature = cacheMiss.value as RegisterDeviceFeature
            val client = configuration.httpClient

            // The Ktor resources plugin builds the URL from the DeviceRes class, and setBody
            // serializes DeviceBody through the client's content negotiation.
            val response: HttpResponse = client.post(DeviceRes()) {
                setBody(
                    DeviceBody(
                        platform = feature.platform,
                        deviceId = feature.device.value,
                        token = accessToken.value
                    )
                )
            }

            when {
                // Any 2xx status returns the decoded entity as this handler's result.
                response.status.isSuccess() -> {
                    return response.body<ResultEntity>()
                }
                response.status == HttpStatusCode.TooManyRequests ||
                response.status == HttpStatusCode.Conflict ||
                response.status == HttpStatusCode.BadRequest ||
                response.status == HttpStatusCode.UnprocessableEntity ||
                response.status == HttpStatusCode.Forbidden -> {
                    // Each of these statuses is decoded as a MessageEntity, and its code, title
                    // and message are forwarded. If decoding fails, the exception reaches the
                    // catch block.
                    val entity = response.body<MessageEntity>()
                    raiser.raiseError(
                        MessageResult(
                            MessageData(
                                code = entity.code,
                                title = entity.title,
                                message = entity.message
                            )
                        )
                    )
                }
                response.status == HttpStatusCode.Unauthorized ->
                    raiser.raiseError(UnauthorizedError)
                response.status == HttpStatusCode.NotFound ->
                    raiser.raiseError(NotFoundError)
                // Only 500 and 503 map to ServerFailure, so a 502 falls through to
                // ClientErrorState.
                response.status == HttpStatusCode.ServiceUnavailable ||
                response.status == HttpStatusCode.InternalServerError ->
                    raiser.raiseError(ServerFailure.INSTANCE)
                // Only 302, 307 and 308 count as redirects, so a 301 falls through to
                // ClientErrorState.
                response.status == HttpStatusCode.PermanentRedirect ||
                response.status == HttpStatusCode.TemporaryRedirect ||
                response.status == HttpStatusCode.Found ->
                    raiser.raiseError(RedirectError)
                else ->
                    raiser.raiseError(ClientErrorState)
            }
        } catch (throwable: Throwable) {
            // Arrow's nonFatalOrThrow rethrows fatal throwables, CancellationException among them,
            // so coroutine cancellation is not turned into an error here.
            val error = throwable.nonFatalOrThrow()
            // Connection failures become NetworkError, and every other throwable is wrapped in
            // ErrorSignal.
            val isConnectionError = error.isConnectionError()
            if (isConnectionError) {
                raiser.raiseError(NetworkError)
            } else {
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
}

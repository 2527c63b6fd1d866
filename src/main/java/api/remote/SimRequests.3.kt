package api.remote

import app.cache.CacheMiss
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.RenameSimEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.resources.V4
import app.feature.KycBirthdayFeature
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import functional.unwrapped
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import mapper.toPackage
import mapper.toResult
import app.network.NetworkConfiguration
import result.ClientErrorState
import result.MessageData
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.UnauthorizedError
import result.UnexpectedError
import result.UnexpectedStatusError

// Request handlers that fetch a package and update a SIM, mapping their
// results and HTTP failures to error states.
/**
 * Same status mapping and error handling as fetchPackage, for a PUT carrying the birthday.
 */
internal fun NetworkConfiguration.updateSimBirthday(): EventHandler {
    val entityHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                val feature = (input as CacheMiss<KycBirthdayFeature>).value
                // The birthday value is sent wrapped in RenameSimEntity to the feature's own
                // resource.
                val response = client.put(feature.resources) {
                    setBody(RenameSimEntity(feature.birthday.value))
                }
                if (!response.status.isSuccess()) {
                    // Client errors carry a message body; other failures map to fixed error states.
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            raiser.raise(
                                ClientErrorState(MessageData.FromApi(entity.message, entity.code, entity.details))
                            )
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
                // Reached only on a 2xx status, as raise never returns.
                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                val error = e.unwrapped()
                if (error.isNetworkFailure()) {
                    raiser.raise(NetworkError)
                }
                raiser.raise(UnexpectedError(error))
            }
        }
    }
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            (entityHandler.handle(raiser, input) as ResultEntity).toResult()
    }
}

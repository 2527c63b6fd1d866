package api.remote

import app.flow.EventHandler
import app.network.NetworkConfiguration
import arrow.core.raise.catch
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.InstallationInstructionEntity
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.resources.InstallationInstructionsRes
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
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
 * A package's installation instructions (instructions/v1/sims/{id}, in Markdown), as the package
 * detail asks for them by the package's id; statuses map to errors as the other reads do.
 */
fun NetworkConfiguration.fetchInstallationInstructions(): EventHandler =
    strict<PackageIdRequest, InstallationInstructionEntity> { request ->
        catch({
            val response = httpClient.get(InstallationInstructionsRes.V1.Sims.SimId(simId = request.packageId.toLong()))
            if (response.status.isSuccess()) {
                response.body<InstallationInstructionEntity>()
            } else {
                when (response.status) {
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raise(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }

                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)

                    HttpStatusCode.NotFound -> raise(NotFoundError)

                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError -> raise(ServerFailure.INSTANCE)

                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found -> raise(RedirectError)

                    else -> raise(ClientErrorState)
                }
            }
        }) { error ->
            if (error.isConnectionError()) raise(NetworkError) else raise(ErrorSignal(error))
        }
    }

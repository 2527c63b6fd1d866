package api.remote

import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.resources.UserRes
import effect.EffectContext
import failure.nonFatalOrThrow
import app.flow.EventHandler
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.post
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import mapper.toResult
import app.network.NetworkConfiguration
import request.RequestInput
import result.ClientErrorState
import result.ErrorState
import app.functional.ErrorWrapper
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Builds a handler that posts the archive resource and turns the reply into a result. Every
 * failure leaves through ctx.raise, which must return Nothing because the catch block ends with it
 * and handle has no other return there.
 */
fun NetworkConfiguration.archiveSim(): EventHandler {
    val rawHandler = object : EventHandler {
        override suspend fun handle(ctx: EffectContext, input: Any?): Any? {
            try {
                // Input must be a RequestInput wrapping an Archive resource; any other shape
                // throws ClassCastException, which the catch reports as ErrorWrapper.
                val archive = (input as RequestInput<*>).value as UserRes.Me.SimRes.SimIdRes.Archive

                val response = client.post(archive)

                if (!response.status.isSuccess()) {
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            // These statuses carry a MessageEntity body whose title, message and
                            // code are passed on. If that body cannot be read, the exception goes
                            // to the catch.
                            val entity = response.body<MessageEntity>()
                            ctx.raise(MessageResult(MessageData.Entity(entity.title, entity.message, entity.code)))
                        }

                        HttpStatusCode.Unauthorized -> ctx.raise(ErrorState)

                        HttpStatusCode.NotFound -> ctx.raise(NotFoundError)

                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> ctx.raise(ServerFailure.INSTANCE)

                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> ctx.raise(ClientErrorState)

                        else -> ctx.raise(RedirectError)
                    }
                }

                // Reached only on a 2xx status, since every non-success branch raises.
                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                // Fatal errors are rethrown; everything else is reported through the context.
                val cause = e.nonFatalOrThrow()
                // Connection failures become NetworkError; because raise does not return, the
                // ErrorWrapper below covers only other causes.
                if (isConnectionError(cause)) {
                    ctx.raise(NetworkError)
                }
                ctx.raise(ErrorWrapper(cause))
            }
        }
    }

    return object : EventHandler {
        override suspend fun handle(ctx: EffectContext, input: Any?): Any? {
            // The raw handler either returns a ResultEntity or raises, so this cast sees only that
            // type.
            return toResult(rawHandler.handle(ctx, input) as ResultEntity)
        }
    }
}

/**
 * Same status mapping as archiveSim, but sends DELETE on the SIM resource itself.
 */
fun NetworkConfiguration.dorriVo(): EventHandler {
    val rawHandler = object : EventHandler {
        override suspend fun handle(ctx: EffectContext, input: Any?): Any? {
            try {
                // Expects a RequestInput wrapping a SimIdRes; a wrong shape is reported as
                // ErrorWrapper.
                val res = (input as RequestInput<*>).value as UserRes.Me.SimRes.SimIdRes

                val response = client.delete(res)

                if (!response.status.isSuccess()) {
                    when (response.status) {
                        HttpStatusCode.TooManyRequests,
                        HttpStatusCode.Conflict,
                        HttpStatusCode.BadRequest,
                        HttpStatusCode.UnprocessableEntity,
                        HttpStatusCode.Forbidden -> {
                            val entity = response.body<MessageEntity>()
                            ctx.raise(MessageResult(MessageData.Entity(entity.title, entity.message, entity.code)))
                        }

                        HttpStatusCode.Unauthorized -> ctx.raise(ErrorState)

                        HttpStatusCode.NotFound -> ctx.raise(NotFoundError)

                        HttpStatusCode.ServiceUnavailable,
                        HttpStatusCode.InternalServerError -> ctx.raise(ServerFailure.INSTANCE)

                        HttpStatusCode.PermanentRedirect,
                        HttpStatusCode.TemporaryRedirect,
                        HttpStatusCode.Found -> ctx.raise(ClientErrorState)

                        else -> ctx.raise(RedirectError)
                    }
                }

                return response.body<ResultEntity>()
            } catch (e: Throwable) {
                // Fatal errors are rethrown; everything else is reported through the context.
                val cause = e.nonFatalOrThrow()
                if (isConnectionError(cause)) {
                    ctx.raise(NetworkError)
                }
                ctx.raise(ErrorWrapper(cause))
            }
        }
    }

    return object : EventHandler {
        override suspend fun handle(ctx: EffectContext, input: Any?): Any? {
            return toResult(rawHandler.handle(ctx, input) as ResultEntity)
        }
    }
}

/*
 * Fetches a Zendesk token from the Auth.Zendesk resource when the cache misses, and returns either
 * a domain token or a raised error. The inner handler only checks that the token is a CacheMiss.
 * It then sends a GET through the receiver's httpClient and decodes a ZendeskTokenEntity on
 * success. A failing status, or any non-fatal throwable, becomes a result error through the
 * raiser. The outer handler delegates to the inner one and maps the entity with toZendeskToken.
 */
package api.remote

import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import app.mapper2.toZendeskToken
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ZendeskTokenEntity
import com.calralia.sdk.resources.Auth
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.UnauthorizedError
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure

/**
 * Each call creates new handler objects; both read only the receiver's httpClient, so the result
 * can be reused.
 */
fun NetworkConfiguration.zendeskTokenFetcher(): EventHandler {
    val tokenHandler: EventHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, token: Any?): Any? {
            try {
                // The token must be a CacheMiss (the request carries nothing the call sends). Any
                // other shape fails the cast and lands in the catch below.
                token as CacheMiss
                
                // The request is the same on every call: a new Auth.Zendesk resource with no
                // arguments, so the cached key plays no part in the URL.
                val response = httpClient.get(Auth.Zendesk())
                
                // Only 2xx statuses skip this block. For example, a 503 raises
                // ServerFailure.INSTANCE, and a 418 matches no check and reaches ClientErrorState.
                if (!response.status.isSuccess()) {
                    
                    // These statuses come with a message body from the server
                    if (response.status == HttpStatusCode.TooManyRequests || response.status == HttpStatusCode.Conflict || response.status == HttpStatusCode.BadRequest || response.status == HttpStatusCode.UnprocessableEntity || response.status == HttpStatusCode.Forbidden) {
                        // The server body is decoded as MessageEntity only for 429, 409, 400, 422
                        // and 403; its three fields fill MessageData unchanged.
                        val messageEntity = response.body<MessageEntity>()
                        raiser.raiseError(MessageResult(MessageData(code = messageEntity.code, title = messageEntity.title, message = messageEntity.message)))
                    }
                    
                    if (response.status == HttpStatusCode.Unauthorized) {
                        raiser.raiseError(UnauthorizedError)
                    }
                    
                    if (response.status == HttpStatusCode.NotFound) {
                        raiser.raiseError(NotFoundError)
                    }
                    
                    if (response.status == HttpStatusCode.ServiceUnavailable || response.status == HttpStatusCode.InternalServerError) {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    
                    // This if/else runs for every failing status: 302, 307 and 308 raise
                    // RedirectError, and all others raise ClientErrorState.
                    if (response.status == HttpStatusCode.PermanentRedirect || response.status == HttpStatusCode.TemporaryRedirect || response.status == HttpStatusCode.Found) {
                        raiser.raiseError(RedirectError)
                    } else {
                        raiser.raiseError(ClientErrorState)
                    }
                    
                }
                
                // This runs only after a 2xx response; if the body does not decode as
                // ZendeskTokenEntity, the exception goes to the catch below.
                return response.body<ZendeskTokenEntity>()
                
            } catch (e: Throwable) {
                // Fatal throwables, such as coroutine cancellation, are rethrown here rather than
                // mapped to NetworkError or ErrorSignal.
                val error = e.nonFatalOrThrow()
                if (error.isConnectionError()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(error))
                }
            }
        }
    }
    
    // The cast to ZendeskTokenEntity and the toZendeskToken mapping sit outside the inner try
    // block, so failures there reach the caller unchanged.
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, token: Any?): Any? = tokenHandler.handle(raiser, token).run {
                (this as ZendeskTokenEntity).toZendeskToken()
            }
    }
}

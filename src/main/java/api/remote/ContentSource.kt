/*
 * Fetches content over HTTP when the cache misses, and returns either a domain value or a raised
 * error. The inner handler takes the V2.Contents.Key out of the CacheMiss token and sends a GET
 * through the receiver's httpClient. On success it decodes a ContentEntity. On a failing status,
 * or on any non-fatal throwable, it reports a result error through the raiser. The returned
 * handler wraps the inner one and converts the entity with toContent, outside the inner try block.
 */
package api.remote

import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import app.mapper2.toContent
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ContentEntity
import com.calralia.sdk.resources.V2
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
 * Each call builds a fresh pair of handlers; the only state they share is the receiver's
 * httpClient.
 */
fun NetworkConfiguration.contentFetcher(): EventHandler {
    val contentHandler: EventHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, token: Any?): Any? {
            try {
                // A token that is not a CacheMiss, or whose value is not a V2.Contents.Key, throws
                // ClassCastException here, and the catch block below handles that exception.
                val key = (token as CacheMiss).value as V2.Contents.Key
                
                val response = httpClient.get(key)
                
                // isSuccess covers only the 2xx range. A 204 goes on to decoding, while a 301
                // enters this block, matches none of the checks and ends at ClientErrorState.
                if (!response.status.isSuccess()) {
                    
                    // These statuses come with a message body from the server
                    if (response.status == HttpStatusCode.TooManyRequests || response.status == HttpStatusCode.Conflict || response.status == HttpStatusCode.BadRequest || response.status == HttpStatusCode.UnprocessableEntity || response.status == HttpStatusCode.Forbidden) {
                        // The body is read as a MessageEntity only for these five statuses; its
                        // code, title and message are copied as they are into MessageData.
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
                    
                    // This runs for every failing status: 302, 307 and 308 raise RedirectError,
                    // and anything else raises ClientErrorState.
                    if (response.status == HttpStatusCode.PermanentRedirect || response.status == HttpStatusCode.TemporaryRedirect || response.status == HttpStatusCode.Found) {
                        raiser.raiseError(RedirectError)
                    } else {
                        raiser.raiseError(ClientErrorState)
                    }
                    
                }
                
                // This is reached only with a 2xx status; a body that fails to decode as
                // ContentEntity throws, and the catch below handles it.
                return response.body<ContentEntity>()
                
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, such as coroutine cancellation, so
                // they propagate instead of being reported through the raiser.
                val error = e.nonFatalOrThrow()
                // A connection failure becomes NetworkError. All other caught errors are wrapped in
                // ErrorSignal.
                if (error.isConnectionError()) {
                    raiser.raiseError(NetworkError)
                } else {
                    raiser.raiseError(ErrorSignal(error))
                }
            }
        }
    }
    
    // The cast and toContent run outside the inner try block, so an exception from either
    // propagates to the caller instead of becoming NetworkError or ErrorSignal.
    return object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, token: Any?): Any? = contentHandler.handle(raiser, token).run {
                (this as ContentEntity).toContent()
            }
    }
}

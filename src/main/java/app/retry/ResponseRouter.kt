/*
 * Routes cache events onward: a hit with a value sends the key and value as a pair to the next
 * handler, a hit whose value is null raises DataEmpty, and a miss raises Cancellation without ever
 * calling the next handler.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.flow.EventHandler
import app.fetch.flow.ConfiguredRaiser
import result.Cancellation
import result.DataEmpty

internal class ResponseRouter(
    private val next: EventHandler,
) : EventHandler {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        event: Any?,
    ): Any? {
        event as CacheEvent
        return routeResponse(
            raiser = raiser,
            event = event,
        )
    }

    private suspend fun routeResponse(
        raiser: ConfiguredRaiser,
        event: CacheEvent,
    ): Any? =
        when (event) {
            is CacheHit -> {
                val entry = event.key()
                val data = event.value
                // Null is the only value rejected here, so empty collections or blank values still
                // pass on to the next handler.
                if (data == null) {
                    raiser.raiseError(DataEmpty.INSTANCE)
                } else {
                    raiser.sendPair(next, entry, data)
                }
            }

            is CacheMiss -> raiser.raiseError(Cancellation)
        }
}

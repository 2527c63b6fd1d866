/*
 * Turns a cache event into the next step of the handler chain: a hit that carries a value forwards
 * its key and value to the next handler, while a hit without a value, or any miss, ends with a
 * raised error instead.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.flow.EventHandler
import app.fetch.flow.ConfiguredRaiser
import result.Cancellation
import result.DataEmpty

/**
 * Processor for routing responses.
 * Handles success and error cases.
 */
internal class FallbackResponseRouter(
    private val next: EventHandler,
) : EventHandler {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        event: Any?,
    ): Any? {
        // Any argument that is not a CacheEvent fails this cast with a ClassCastException before
        // any routing happens.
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
                if (data == null) {
                    raiser.raiseError(DataEmpty.INSTANCE)
                } else {
                    raiser.sendPair(next, entry, data)
                }
            }

            is CacheMiss -> raiser.raiseError(Cancellation)
        }
}

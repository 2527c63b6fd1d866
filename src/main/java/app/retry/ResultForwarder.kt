/*
 * Routes a cache event: a hit sends its key and value to the wrapped handler through the raiser,
 * while a miss raises Cancellation.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

class ResultForwarder(
    private val handler: EventHandler,
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = emit(raiser, input as CacheEvent)

    suspend fun emit(raiser: ConfiguredRaiser, event: CacheEvent): Any? =
        when (event) {
            is CacheHit -> {
                // A null value on a hit is replaced by the result of
                // raiseError(DataEmpty.INSTANCE) before the pair is sent.
                raiser.sendPair(handler, event.key(), event.value ?: run {
                    raiser.raiseError(DataEmpty.INSTANCE)
                })
            }

            is CacheMiss -> {
                raiser.raiseError(Cancellation)
            }

        }
}

/*
 * Builds an EventHandler that sends cache misses to the receiver handler and cache hits to put.
 */
package app.fetch.flow

import app.flow.EventHandler
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.CacheEvent

infix fun EventHandler.combine(
    put: EventHandler
): EventHandler = object : EventHandler {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        input: Any?
    ): Any? {
        // Input that is not a CacheEvent fails here with a ClassCastException.
        input as CacheEvent
        // The when covers just CacheMiss and CacheHit.
        return when (input) {
            is CacheMiss -> this@combine.handle(raiser, input)
            is CacheHit -> put.handle(raiser, input)
        }
    }
}

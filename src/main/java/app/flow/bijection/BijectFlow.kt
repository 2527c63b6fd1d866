/*
 * Wraps an event handler so each cache hit's value is turned into stored form before it is
 * handled, and the handler's result is turned back through the same bijection.
 */
package app.flow.bijection

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.cache.CacheHit

internal class BijectFlow(
    private val outerFlow: EventHandler,
    private val bijection: Bijection
) : EventHandler {
    /**
     * Input that is not a CacheHit fails the cast with ClassCastException.
     */
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?) =
        transformAndCollect(raiser, input as CacheHit)

    suspend fun transformAndCollect(raiser: ConfiguredRaiser, value: CacheHit): Any? {
        // A null value or null result skips conversion and stays null.
        val storedResult = outerFlow.handle(raiser, CacheHit(value.key, value.value?.let(bijection::toStored)))
        return storedResult?.let(bijection::fromStored)
    }
}

package app.flow.bijection

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.cache.CacheHit
import app.flow.cache.scoped

internal class BijectFlow(
    private val outerFlow: EventHandler,
    private val bijection: Bijection
) : EventHandler {
    /**
     * Throws ClassCastException unless value is a CacheHit.
     */
    override suspend fun collect(raiser: ConfiguredRaiser, value: Any?) =
        transformAndCollect(raiser, value as CacheHit)

    suspend fun transformAndCollect(raiser: ConfiguredRaiser, value: CacheHit): Any? {
        // Incoming hit is mapped with to before the outer flow sees it; the outer result is mapped
        // back with from.
        val such = outerFlow.collect(raiser, value scoped bijection::to)
        return bijection.from(such)
    }
}

/*
 * Applies the same timed caching to list results, with the cache entry typed by the simple name of
 * List. Hits record an expiry instant through the raiser's policy before the hit goes on to the
 * next handler. Misses use the stored expiry to decide whether fresh data may be kept, then fetch
 * it from the next handler through the source. On any raised error they send a MissRequest for the
 * entry to the policy before raising the error again.
 */
package app.retry

import arrow.core.raise.recover
import app.cache.CacheEntry
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.ExpiryPolicy
import app.flow.EventHandler
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import app.fetch.flow.ConfiguredRaiser
import result.Cancellation
import result.ApiError

internal class TimedRequestHandler(
    private val expiryPolicy: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        event: Any?,
    ): Any? {
        event as CacheEvent
        return handleRequest(
            raiser = raiser,
            request = event,
        )
    }

    private suspend fun handleRequest(
        raiser: ConfiguredRaiser,
        request: CacheEvent,
    ): Any? {
        val entry =
            CacheEntry(
                key = request.key().toString(),
                type = List::class.simpleName.toString(),
            )

        return when (request) {
            is CacheHit -> {
                // This throws a ClassCastException unless the policy is
                // ExpiryPolicy.AfterDuration. The stored value is the current time plus that
                // duration, so 10:00 plus 30 seconds gives 10:00:30.
                val cacheUntil =
                    Clock.System
                        .now() +
                        (expiryPolicy as ExpiryPolicy.AfterDuration).duration
                raiser.sendPair(
                    raiser.policy,
                    entry,
                    cacheUntil,
                )
                next.handle(raiser, request)
            }

            is CacheMiss -> {
                // Taken once before the lookup and the fetch, so time spent on them does not
                // change the comparison.
                val requestStartedAt = Clock.System.now()

                // Check whether the stored timestamp has passed; a failed lookup counts as not passed
                var shouldFetch = true
                if (!raiser.enabled) {
                    shouldFetch =
                        recover<ApiError, Boolean>({
                            val inner = ConfiguredRaiser(this, raiser)
                            val cachedUntil = inner.sendToSource(inner.policy, entry) as Instant
                            (requestStartedAt - cachedUntil).isPositive()
                        }) { false }
                }

                // Data is only kept when the timestamp has passed; any raised error
                // dispatches a MissRequest for the entry and is raised again
                recover<ApiError, Any>({
                    val inner = ConfiguredRaiser(this, raiser)
                    val data = inner.sendToSource(next, request.payload())

                    // Cancellation raised here goes to the error block below, so a refused or null
                    // result also dispatches the MissRequest.
                    if (!shouldFetch || data == null) {
                        inner.raiseError(Cancellation)
                    }

                    data
                }) { error ->
                    raiser.policy.handleMiss(raiser, MissRequest(entry))
                    raiser.raiseError(error)
                }
            }
        }
    }
}

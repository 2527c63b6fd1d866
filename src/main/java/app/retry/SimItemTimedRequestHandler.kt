/*
 * Caches SimItem results under a time limit. On a hit it stores an expiry instant, now plus the
 * policy's duration, through the raiser's policy handler, then passes the hit to the next handler.
 * On a miss it compares the request start with the stored expiry unless the raiser is enabled,
 * then asks the next handler for data through the source. A refused or null result becomes a
 * MissRequest for the entry plus a re-raised error.
 */
package app.retry

import arrow.core.raise.recover
import app.cache.CacheEntry
import com.calralia.sdk.model.SimItem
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

internal class SimItemTimedRequestHandler(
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
                type = SimItem::class.simpleName.toString(),
            )

        return when (request) {
            is CacheHit -> {
                // Only ExpiryPolicy.AfterDuration works here, because any other policy fails this
                // cast. With a 5-minute duration at 12:00, the stored value is 12:05.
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
                val requestStartedAt = Clock.System.now()

                // Check whether the stored timestamp has passed; a failed lookup counts as not passed
                var shouldFetch = true
                // When the raiser is enabled the lookup is skipped and shouldFetch stays true.
                if (!raiser.enabled) {
                    shouldFetch =
                        recover<ApiError, Boolean>({
                            val inner = ConfiguredRaiser(this, raiser)
                            // With a stored expiry of 12:05 and a start at 12:07 the difference is
                            // +2 minutes, so the result is true, while a start at 12:03 gives
                            // false. A result that is not an Instant throws instead of reaching
                            // the false fallback.
                            val cachedUntil = inner.sendToSource(inner.policy, entry) as Instant
                            (requestStartedAt - cachedUntil).isPositive()
                        }) { false }
                }

                // Data is only kept when the timestamp has passed; any raised error
                // dispatches a MissRequest for the entry and is raised again
                recover<ApiError, Any>({
                    val inner = ConfiguredRaiser(this, raiser)
                    val data = inner.sendToSource(next, request.payload())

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

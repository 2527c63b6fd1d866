/*
 * Applies a time-to-live to cache events before passing them on. A hit stores a cutoff of now plus
 * the policy duration for the key, then calls the next handler. A miss first decides staleness by
 * comparing now with the stored cutoff, and refreshes through the next handler only when the entry
 * is stale. Otherwise, or on an error, the policy's miss handling runs and the error is raised.
 */
package app.retry

import app.cache.CacheEntry
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.raise.fold
import com.calralia.sdk.model.GardaTix
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.ApiError
import result.Cancellation

class TtlCacheStep(
    private val expiry: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        input: Any?,
    ): Any? {
        val event = input as CacheEvent
        // The cache key pairs the payload's string form with the GardaTix class name, so
        // equal payload strings share one entry.
        val key = CacheEntry(event.key.toString(), GardaTix::class.simpleName.toString())
        return when (event) {
            is CacheHit -> {
                // The cast throws ClassCastException unless the policy is AfterDuration; the
                // cutoff is now plus that duration.
                val cutoff = Clock.System.now() + (expiry as ExpiryPolicy.AfterDuration).duration
                raiser.sendPair(raiser.policy, key, cutoff)
                next.handle(raiser, event)
            }
            is CacheMiss -> {
                val probedAt = Clock.System.now()
                // Stale is forced true when raiser.enabled. Otherwise a cutoff of 10:00 probed at
                // 10:05 gives a positive five minutes, so the entry is stale, and an error raised
                // during the probe counts as fresh.
                val stale =
                    if (raiser.enabled) {
                        true
                    } else {
                        // The lambdas run in order: the body, a rethrow of exceptions, recovery
                        // from a raised error, and a pass-through of the result.
                        fold<ApiError, Boolean, Boolean>(
                            {
                                val probeRaiser = ConfiguredRaiser(this, raiser)
                                (probedAt - probeRaiser.sendToSource(probeRaiser.policy, key) as Instant).isPositive()
                            },
                            { throw it },
                            { false },
                            { it },
                        )
                    }
                fold<ApiError, Any?, Any?>(
                    {
                        val refreshRaiser = ConfiguredRaiser(this, raiser)
                        // The refreshed value is only passed on while the entry is stale.
                        (if (stale) refreshRaiser.sendToSource(next, event.key) else null)
                            ?: refreshRaiser.raiseError(Cancellation)
                    },
                    { throw it },
                    { error ->
                        raiser.policy.handleMiss(raiser, MissRequest(key))
                        raiser.raiseError(error)
                    },
                    { it },
                )
            }
        }
    }
}

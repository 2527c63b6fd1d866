/*
 * Adds a time-based expiry to a fallback handler by storing a deadline in the raiser's policy. A
 * hit records now plus the configured duration, then delegates. When the raiser is not enabled, a
 * miss reads that deadline back and treats the entry as expired once it has passed or cannot be
 * read. Every miss then fetches through the fallback and raises Cancellation for a null or expired
 * result. Each lookup runs under its own CallGuard, which is completed on success and in every
 * catch.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.cache.CacheEntry
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

internal class RetryingTimedHandler(
    private val policy: ExpiryPolicy,
    private val fallback: EventHandler,
) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
        event as CacheEvent
        // The key pairs the event key's text with "List", the simple name of List, so a hit and a
        // later miss on the same key reach the same stored deadline.
        val registryKey = CacheEntry("${event.key()}", "${List::class.simpleName}")
        return when (event) {
            is CacheHit -> {
                // Only AfterDuration is handled; any other policy fails this cast outside every
                // try.
                val expirySetting = (policy as ExpiryPolicy.AfterDuration).duration
                val deadline = Clock.System.now().plus(expirySetting)
                raiser.sendPair(raiser.policy, registryKey, deadline)
                fallback.handle(raiser, event)
            }
            is CacheMiss -> {
                val currentTime = Clock.System.now()
                var isStillValid = true
                // When the raiser is enabled, the stored deadline is skipped and the entry counts
                // as valid.
                if (!(raiser.enabled)) {
                    val isolatedGuard = CallGuard(false)
                    try {
                        val proxyRaiser = ConfiguredRaiser(isolatedGuard, raiser)
                        // For example, with a 5-minute duration stored at t, a miss at t+3m gives
                        // -2m, so the entry is still valid, while a miss at t+6m gives +1m, so it
                        // has expired.
                        val storedExpiry = proxyRaiser.sendToSource(proxyRaiser.policy, registryKey) as Instant
                        // Valid only while the stored expiry lies in the future
                        isStillValid = currentTime.minus(storedExpiry).isNegative()
                        isolatedGuard.complete()
                    } catch (err: ResourceException) {
                        // A deadline that cannot be read counts as expired, and the mapped error
                        // is discarded.
                        isolatedGuard.complete(); ErrorMapper.map(err, isolatedGuard)
                        isStillValid = false
                    } catch (ex: Throwable) {
                        isolatedGuard.complete(); throw ex.nonFatalOrThrow()
                    }
                }

                val retrievalGuard = CallGuard(false)
                try {
                    val execRaiser = ConfiguredRaiser(retrievalGuard, raiser)
                    // The fallback is still queried for an expired entry, and its result is
                    // dropped afterwards.
                    var freshValue = execRaiser.sendToSource(fallback, event.payload())
                    // An expired entry is reported as a cancellation instead of being returned
                    if (!isStillValid) freshValue = null

                    if (freshValue != null) {
                        retrievalGuard.complete()
                        freshValue
                    } else {
                        execRaiser.raiseError(Cancellation)
                    }
                } catch (networkEx: ResourceException) {
                    retrievalGuard.complete()
                    val apiErrorState = ErrorMapper.map(networkEx, retrievalGuard)
                    // The policy gets a miss for this key before the mapped error is raised
                    // through the outer raiser.
                    raiser.policy.handleMiss(raiser, MissRequest(registryKey))
                    raiser.raiseError(apiErrorState)
                } catch (fatal: Throwable) {
                    retrievalGuard.complete()
                    throw fatal.nonFatalOrThrow()
                }
            }
        }
    }
}

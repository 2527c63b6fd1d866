/*
 * Performs the same expiry bookkeeping around cache events as a separate handler class. A hit
 * records an expiry of the current time plus the AfterDuration policy's duration for the key's
 * entry, then forwards the event to the next handler. A miss checks the stored expiry instant
 * against the current time, a check that is skipped when the raiser is enabled. It then fetches
 * the value through the next handler under a separate guard and passes the value on only while
 * that expiry lies ahead. A lookup failure is mapped and counted as expired, while a fetch failure
 * reports a MissRequest for the entry and then raises the mapped error on the outer raiser.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEntry
import app.cache.CacheEvent
import app.cache.MissRequest
import app.cache.CacheHit
import app.cache.CacheMiss
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

class TimedCallInterceptorAlt(
    private val policy: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {

    /**
     * The event must be a CacheEvent; any other type fails the cast here.
     */
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?) = dispatch(raiser, event as CacheEvent)

    suspend fun dispatch(raiser: ConfiguredRaiser, event: CacheEvent) = when (event) {
        is CacheHit -> {
            val entry = CacheEntry(event.key().toString(), List::class.simpleName.toString())
            // For example, a two-minute duration and a hit at 09:00 store 09:02 as the entry's
            // expiry.
            raiser.sendPair(raiser.policy, entry, Clock.System.now() + (policy as ExpiryPolicy.AfterDuration).duration)
            next.handle(raiser, event)
        }

        is CacheMiss -> {
            val entry = CacheEntry(event.key().toString(), List::class.simpleName.toString())
            val now = Clock.System.now()
            // The stored expiry time must still lie ahead; the lookup is skipped when isEnabled is set
            val valid = if (raiser.enabled) {
                true
            } else {
                val lookupGuard = CallGuard(false)
                try {
                    val lookup = ConfiguredRaiser(lookupGuard, raiser)
                    val expiresAt = lookup.sendToSource(lookup.policy, entry) as Instant
                    // Only a strictly negative difference counts as valid, so an expiry equal to
                    // the current time is treated as expired.
                    val notExpired = (now - expiresAt).isNegative()
                    lookupGuard.complete()
                    notExpired
                } catch (e: ResourceException) {
                    lookupGuard.complete()
                    ErrorMapper.map(e, lookupGuard)
                    false
                } catch (e: Throwable) {
                    lookupGuard.complete()
                    throw e.nonFatalOrThrow()
                }
            }

            // The value is always fetched, but only returned while the stored expiry time is valid
            val fetchGuard = CallGuard(false)
            try {
                val fetch = ConfiguredRaiser(fetchGuard, raiser)
                // A false valid flag discards the fetched value and routes the call to raise
                // Cancellation.
                val value = fetch.sendToSource(next, event.key()).takeIf { valid }
                if (value == null) {
                    fetch.raiseError(Cancellation)
                }
                fetchGuard.complete()
                value
            } catch (e: ResourceException) {
                fetchGuard.complete()
                val apiError = ErrorMapper.map(e, fetchGuard)
                // The failed entry is reported before the error is raised on the outer raiser
                raiser.policy.handleMiss(raiser, MissRequest(entry))
                raiser.raiseError(apiError)
            } catch (e: Throwable) {
                fetchGuard.complete()
                // A fatal throwable is thrown by nonFatalOrThrow itself, and any other throwable
                // is rethrown once the guard is completed.
                throw e.nonFatalOrThrow()
            }
        }
    }
}

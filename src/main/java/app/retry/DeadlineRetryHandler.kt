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
import result.ApiError
import result.Cancellation

/**
 * Expiry handler for list entries.
 * On a hit, the expiry instant (now plus the policy's duration) is stored for the entry and the
 * event goes on to [next]. On a miss, the value from [next] is only returned while the stored
 * expiry has not passed; otherwise a [MissRequest] for the entry is sent and the error is raised.
 */
class DeadlineRetryHandler(
    private val policy: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {

        event as CacheEvent
        // The entry's type name is the class name of List, so every list key shares one type tag
        // regardless of element type.
        val entry = CacheEntry(event.key.toString(), List::class.simpleName.toString())
        return when (event) {
            is CacheHit -> {
                // Only an ExpiryPolicy.AfterDuration is accepted here; any other policy fails the
                // cast on the first hit.
                raiser.sendPair(raiser.policy, entry, Clock.System.now() + (policy as ExpiryPolicy.AfterDuration).duration)
                next.handle(raiser, event)
            }

            is CacheMiss -> {
                // Taken before the lookup, so the time spent fetching the expiry does not count
                // toward it.
                val begin = Clock.System.now()
                // The stored expiry is only checked when the raiser is not enabled; a failed lookup counts as expired.
                val valid = if (!raiser.enabled) {
                    val guard = CallGuard(false)
                    val proceed = ConfiguredRaiser(guard, raiser)
                    try {
                        val expiry = (proceed.sendToSource(proceed.policy, entry) as Instant)
                        // Negative means the expiry is still ahead; an expiry exactly equal to
                        // begin counts as expired.
                        val notExpired = (begin - expiry).isNegative()
                        // Each path out of the lookup releases the guard before returning, mapping
                        // or rethrowing.
                        guard.complete()
                        notExpired
                    } catch (error: ResourceException) {
                        guard.complete()
                        // The mapped error is discarded here; only the fact that the lookup failed
                        // is kept.
                        ErrorMapper.map(error, guard)
                        false
                    } catch (throwable: Throwable) {
                        guard.complete()
                        throw throwable.nonFatalOrThrow()
                    }
                } else true

                val guard = CallGuard(false)
                val proceed = ConfiguredRaiser(guard, raiser)
                val api = try {
                    // When valid is false the fetched list is still requested from next but then
                    // dropped, and a null result is treated the same way.
                    val largeList = (proceed.sendToSource(next, event.key) as List<*>?)?.takeIf { valid }
                    if (largeList == null) {
                        proceed.raiseError(Cancellation)
                    }
                    guard.complete()
                    // Returns from handle directly, skipping the MissRequest below.
                    return largeList
                } catch (error: ResourceException) {
                    guard.complete()
                    ErrorMapper.map(error, guard)
                } catch (throwable: Throwable) {
                    guard.complete()
                    throw throwable.nonFatalOrThrow()
                }
                // Reached only after a ResourceException; the miss is reported to the config
                // before the mapped error is raised.
                raiser.policy.handleMiss(raiser, MissRequest(entry))
                raiser.raiseError(api)
            }
        }
    }
}

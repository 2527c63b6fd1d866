/*
 * Tracks a retry time per key: a hit stores now plus the configured duration through raiser.policy
 * before passing the event on, and a miss may peek that time under one guard, then reloads from
 * the source under another.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEntry
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

class TimedRetryCollector(
    private val expiry: ExpiryPolicy,
    private val handler: EventHandler,
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = emit(raiser, input as CacheEvent)

    suspend fun emit(raiser: ConfiguredRaiser, event: CacheEvent): Any? =
        when (event) {
            is CacheHit -> {
                val entry = CacheEntry(event.key().toString(), List::class.qualifiedName.toString())
                // Only an AfterDuration expiry passes this cast; with 30 s, misses in the next 30
                // s read a time still ahead and are not fresh.
                raiser.sendPair(raiser.policy, entry, Clock.System.now() + (expiry as ExpiryPolicy.AfterDuration).duration)
                handler.handle(raiser, event)
            }

            is CacheMiss -> {
                val entry = CacheEntry(event.key().toString(), List::class.qualifiedName.toString())
                val now = Clock.System.now()
                var fresh = true

                // Reload only once the stored retry time has passed.
                if (!raiser.enabled) {
                    val peekGuard = CallGuard(false)
                    val peekRaiser = ConfiguredRaiser(peekGuard, raiser)

                    try {
                        // Fresh only if the stored time is before now: stored 5 s ago gives +5 s,
                        // fresh; 5 s ahead gives -5 s and an exact match zero, both not fresh.
                        fresh = (now - (peekRaiser.sendToSource(peekRaiser.policy, entry) as Instant)).isPositive()
                        peekGuard.complete()
                    } catch (error: ResourceException) {
                        peekGuard.complete()
                        ErrorMapper.map(error, peekGuard)
                        // An unreadable retry time counts as not fresh; the mapped error is
                        // dropped.
                        fresh = false
                    } catch (error: Throwable) {
                        peekGuard.complete()
                        throw error.nonFatalOrThrow()
                    }
                }

                val reloadGuard = CallGuard(false)
                val reloadRaiser = ConfiguredRaiser(reloadGuard, raiser)

                try {
                    // response is null when fresh is false or the source returns null, and both
                    // cases raise Cancellation.
                    val response = reloadRaiser.sendToSource(handler, event.key()).takeIf { fresh }
                    if (response == null) {
                        reloadRaiser.raiseError(Cancellation)
                    }
                    reloadGuard.complete()
                    response
                } catch (error: ResourceException) {
                    reloadGuard.complete()
                    val failure = ErrorMapper.map(error, reloadGuard)
                    // The policy sees the miss for the same entry before the mapped failure is
                    // raised.
                    raiser.policy.handleMiss(raiser, MissRequest(entry))
                    raiser.raiseError(failure)
                } catch (error: Throwable) {
                    reloadGuard.complete()
                    throw error.nonFatalOrThrow()
                }
            }

        }
}

/*
 * Adds expiry tracking to a handler, keyed by the event key plus the ZendeskToken type name. A hit
 * stores now plus the policy duration, then passes the hit on. A miss may first read that stored
 * expiry under its own guard. It then fetches from the next handler under a second guard and
 * releases the result only if the expiry had not passed.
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
import com.calralia.sdk.model.ZendeskToken
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

// Stores an expiry timestamp next to each entry; values read after their
// stored expiry are not delivered.
class TimedRetryFlow(
    private val policy: ExpiryPolicy,
    private val next: EventHandler
) : EventHandler {
    override suspend fun handle(outer: ConfiguredRaiser, input: Any?): Any? {
        input as CacheEvent
        val entry = CacheEntry(input.key.toString(), ZendeskToken::class.simpleName.toString())

        when (input) {
            is CacheHit -> {
                // The cast throws ClassCastException for any policy other than AfterDuration. With
                // a 10-minute duration and now at T, the stored expiry is T + 10 min.
                val renewedExpiry = (policy as ExpiryPolicy.AfterDuration).duration
                val expiryTimestamp = Clock.System.now().plus(renewedExpiry)

                outer.sendPair(outer.policy, entry, expiryTimestamp)
                return next.handle(outer, input)
            }

            is CacheMiss -> {
                val now = Clock.System.now()
                var shouldDeliver = true

                // When the raiser is enabled, no expiry is read and shouldDeliver stays true.
                if (!outer.enabled) {
                    val cacheGuard = CallGuard(false)
                    val raiser = ConfiguredRaiser(cacheGuard, outer)

                    try {
                        // Stored T + 10 min with now at T + 4 min gives -6 min, which is negative,
                        // so the value is delivered. At T + 12 min the difference is +2 min and
                        // the value is withheld.
                        val expiry = raiser.sendToSource(raiser.policy, entry) as Instant
                        // The value is still valid while its expiry lies in the future.
                        shouldDeliver = now.minus(expiry).isNegative()
                        cacheGuard.complete()
                    }

                    catch (e: ResourceException) {
                        cacheGuard.complete()
                        ErrorMapper.map(e, cacheGuard)
                        // A failed expiry lookup counts as expired rather than failing the call.
                        shouldDeliver = false
                    }

                    catch (e: Throwable) {
                        cacheGuard.complete()
                        throw e.nonFatalOrThrow()
                    }
                }

                val fiberGuard = CallGuard(false)
                val innerRaiser = ConfiguredRaiser(fiberGuard, outer)

                try {
                    val cards = innerRaiser.sendToSource(next, input.key)
                    // A withheld result and a null result both reach the Cancellation raise below.
                    val resultCards = if (shouldDeliver) cards else null

                    val delivered = resultCards ?: run {
                        innerRaiser.raiseError(Cancellation)
                    }
                    fiberGuard.complete()
                    return delivered
                }

                catch (e: ResourceException) {
                    fiberGuard.complete()
                    val error = ErrorMapper.map(e, fiberGuard)
                    // Before the mapped error surfaces, a MissRequest for the same entry goes to
                    // the policy's miss handling.
                    outer.policy.handleMiss(outer, MissRequest(entry))
                    outer.raiseError(error)
                }

                catch (e: Throwable) {
                    fiberGuard.complete()
                    throw e.nonFatalOrThrow()
                }
            }
        }
    }
}

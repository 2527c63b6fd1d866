/*
 * Handles one cache event for the identity authentication status entry. A hit records a new expiry
 * instant through the raiser's policy and then delegates to the next handler. A miss may first
 * read the stored instant back through one guarded raiser, then always calls the source through a
 * second guarded raiser. The result of that first read decides whether the source result is
 * returned or replaced by a Cancellation error and an EmptyCardsException.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEntry
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.cards.EmptyCardsException
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.model.IdentityAuthenticationStatus
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

/**
 * On a hit, stores the expiry instant for the entry and passes the event on.
 * On a miss, checks the stored instant against now (unless the raiser is enabled),
 * fetches the value from the source and raises [Cancellation] when the check failed.
 * Failures of the fetch are reported to the raiser's handler as a [MissRequest] and raised.
 */
class IdentityStatusTimedRetryStep(
    private val expiry: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {

    override suspend fun handle(
        raiser: ConfiguredRaiser,
        event: Any?,
    ): Any? = process(
        event = event as CacheEvent,
        raiser = raiser,
    )

    suspend fun process(
        event: CacheEvent,
        raiser: ConfiguredRaiser,
    ): Any? {
        // The entry pairs the key as text with the status type's simple name, so a null key
        // becomes the text null.
        val cacheEntry = CacheEntry("${event.key}", "${IdentityAuthenticationStatus::class.simpleName}")

        return when (event) {
            is CacheHit -> {
                // Only an AfterDuration policy works here, because any other ExpiryPolicy fails
                // this cast with ClassCastException. For example, a 30-minute duration on a hit at
                // 12:00 stores 12:30.
                val expiryDate = Clock.System.now() + (expiry as ExpiryPolicy.AfterDuration).duration

                raiser.sendPair(raiser.policy, cacheEntry, expiryDate)

                // The expiry is sent before delegating, so that send has already happened even if
                // the next handler throws.
                next.handle(raiser, event)
            }

            is CacheMiss -> {
                val nowTimestamp = Clock.System.now()
                // Starts as true, so when the raiser is enabled the stored instant is never read
                // and the source result is kept.
                var pinged = true

                if (!raiser.enabled) {
                    val lookupGuard = CallGuard(false)

                    try {
                        val guardedRaiser =
                            ConfiguredRaiser(lookupGuard, raiser)
                        // A reply that is not an Instant fails the cast inside the try, so the
                        // Throwable branch completes the guard and rethrows.
                        val nextTimestamp =
                            guardedRaiser.sendToSource(guardedRaiser.policy, cacheEntry) as Instant

                        // True only when the stored instant is strictly in the past. Stored 10:00
                        // with now 10:05 gives +5m, which is true. Stored 10:10 gives -5m, which
                        // is false. Equal instants give zero, which is also false.
                        pinged = (nowTimestamp - nextTimestamp).isPositive()

                        lookupGuard.complete()
                    } catch (e: ResourceException) {
                        lookupGuard.complete()

                        ErrorMapper
                            .map(e, lookupGuard)

                        // A resource failure on the lookup is mapped but not rethrown. It counts
                        // as not expired, so the fetch below ends in Cancellation.
                        pinged = false
                    } catch (e: Throwable) {
                        lookupGuard.complete()

                        throw e.nonFatalOrThrow()
                    }
                }

                val fetchGuard = CallGuard(false)

                try {
                    val raiserWrapper =
                        ConfiguredRaiser(fetchGuard, raiser)
                    // The source is called before pinged is checked, so it runs in both cases. A
                    // null result and a false pinged both lead into the run block.
                    val result =
                        raiserWrapper
                            .sendToSource(next, event.value)
                            .let {
                                if (pinged) {
                                    it
                                } else {
                                    null
                                }
                            }
                            ?: run {
                                // This exception is thrown inside the try, so a catch branch below
                                // completes the guard again before it propagates.
                                raiserWrapper.raiseError(Cancellation)

                                throw EmptyCardsException()
                            }

                    fetchGuard.complete()

                    result
                } catch (e: ResourceException) {
                    fetchGuard.complete()

                    val error = ErrorMapper.map(e, fetchGuard)

                    // The miss is reported through the original raiser's policy, and the mapped
                    // error is raised on that raiser rather than on the guarded wrapper.
                    raiser
                        .policy
                        .handleMiss(raiser, MissRequest(cacheEntry))

                    raiser.raiseError(error)

                    // Thrown from a catch block, so the Throwable branch does not catch it again.
                    throw EmptyCardsException()
                } catch (e: Throwable) {
                    fetchGuard.complete()

                    // nonFatalOrThrow rethrows fatal throwables itself. Any other throwable is
                    // rethrown unchanged once the guard is completed.
                    throw e.nonFatalOrThrow()
                }
            }
        }
    }
}

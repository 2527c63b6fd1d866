/*
 * Adds expiry handling for list-typed cache entries around a next handler. On a hit, now plus the
 * configured duration is written as the entry's expiry before the event is delegated. On a miss,
 * unless the raiser is enabled, the stored expiry is read first. The key is then fetched from the
 * next handler, and the response is kept only when that expiry still lies ahead. Both reads run
 * under separate CallGuards that are completed before any return or rethrow.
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

class ExpiringRetryHandler(
    private val policy: ExpiryPolicy,
    private val next: EventHandler
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

    suspend fun handle(
        raiser: ConfiguredRaiser,
        event: CacheEvent
    ) : Any? {
        // Entries are tagged with the simple name of List, and the same tagged entry is used for
        // the write on a hit and for the read and the MissRequest on a miss.
        val entry = CacheEntry(
            key = event.key.toString(),
            type = List::class.simpleName.toString()
        )
        when (event) {
            is CacheHit -> {
                // This cast throws ClassCastException unless the policy is AfterDuration. For
                // example, a thirty-second duration at 08:00:00 stores 08:00:30.
                val duration = (policy as ExpiryPolicy.AfterDuration).duration
                val expiresAt = Clock.System.now().plus(duration)

                raiser.sendPair(raiser.policy, entry, expiresAt)

                return next.handle(raiser, event)
            }
            is CacheMiss -> {
                val now = Clock.System.now()

                val isExpired = if (!raiser.enabled) {

                    val cacheGuard = CallGuard(false)
                    try {

                        val cacheRaiser = ConfiguredRaiser(cacheGuard, raiser)
                        // The cast requires an Instant. The subtraction is negative only for a
                        // future instant: reading 08:00:30 at 08:00:00 gives minus thirty seconds,
                        // so the flag is true; 08:00:00 or earlier gives false.
                        val dbResponse = cacheRaiser.sendToSource(
                            cacheRaiser.policy,
                            entry
                        ) as Instant

                        (now - dbResponse).isNegative().also { cacheGuard.complete() }

                    } catch (e: ResourceException) {
                        // The guard is released before the error is mapped
                        cacheGuard.complete()
                        ErrorMapper.map(e, cacheGuard)
                        // After a failed read the fetch still happens, but the false flag turns
                        // its result into a cancellation.
                        false
                    } catch (e: Throwable) {
                        cacheGuard.complete()
                        throw e.nonFatalOrThrow()
                    }
                } else {
                    // With the raiser enabled, no stored time is consulted and the flag is fixed
                    // at true.
                    true
                }

                val serverGuard = CallGuard(false)
                try {

                    val serverRaiser = ConfiguredRaiser(serverGuard, raiser)
                    val dbResponse = serverRaiser.sendToSource(
                        next,
                        event.key
                    )

                    // A missing response or a failed time check is raised as a cancellation
                    val response = dbResponse.takeIf { isExpired } ?: run {

                        serverRaiser.raiseError(Cancellation)
                    }
                    serverGuard.complete()
                    return response

                } catch (e: ResourceException) {
                    serverGuard.complete()
                    val error = ErrorMapper.map(e, serverGuard)

                    // The miss is reported to the outer policy first, and only then is the mapped
                    // error raised.
                    raiser.policy.handle(
                        raiser,
                        MissRequest(entry)
                    )

                    raiser.raiseError(
                        error
                    )

                } catch (e: Throwable) {
                    serverGuard.complete()
                    throw e.nonFatalOrThrow()
                }
            }
        }
    }
}

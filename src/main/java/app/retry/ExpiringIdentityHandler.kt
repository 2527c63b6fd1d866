/*
 * Wraps another handler so that identity-status cache entries carry an expiry time. A hit stores
 * an expiry instant of now plus the policy duration and then passes the event on. A miss can first
 * read back the stored instant to decide whether the entry is still within its time. It then
 * fetches the key through the next handler and either returns that response or raises an error.
 * Each guarded call gets its own CallGuard, which is completed on every path out of its try.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEntry
import com.calralia.sdk.model.IdentityAuthenticationStatus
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

class ExpiringIdentityHandler(
    private val policy: ExpiryPolicy,
    private val next: EventHandler
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

    suspend fun handle(
        raiser: ConfiguredRaiser,
        event: CacheEvent
    ) : Any? {
        // The key string and the simple class name form the record identity, both when the expiry
        // is written and when it is read back on a miss.
        val entry = CacheEntry(
            key = event.key.toString(),
            type = IdentityAuthenticationStatus::class.simpleName.toString()
        )
        when (event) {
            is CacheHit -> {
                // Only the AfterDuration variant is accepted; any other policy throws
                // ClassCastException. For example, a ten-minute duration at 12:00 gives an
                // expiresAt of 12:10.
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
                        // A result that is not an Instant ends in the Throwable branch. The flag
                        // is true only when the stored instant is after now: 12:10 read at 12:00
                        // leaves minus ten minutes, which is negative, so the flag is true; an
                        // equal or earlier instant gives false.
                        val dbResponse = cacheRaiser.sendToSource(
                            cacheRaiser.policy,
                            entry
                        ) as Instant

                        (now - dbResponse).isNegative().also { cacheGuard.complete() }

                    } catch (e: ResourceException) {
                        // The guard is released before the error is mapped
                        cacheGuard.complete()
                        ErrorMapper.map(e, cacheGuard)
                        // A failed read makes the flag false, so the fetch below still runs but
                        // its result is discarded.
                        false
                    } catch (e: Throwable) {
                        cacheGuard.complete()
                        throw e.nonFatalOrThrow()
                    }
                } else {
                    // An enabled raiser skips the stored-time read, so any non-null fetched
                    // response is accepted.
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

                    // A MissRequest for the entry goes to the outer policy before the mapped error
                    // is raised on the outer raiser.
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

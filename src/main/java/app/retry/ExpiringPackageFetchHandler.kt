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
import com.calralia.sdk.model.Package
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

class ExpiringPackageFetchHandler(
    private val expiry: ExpiryPolicy,
    private val next: app.flow.EventHandler
) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
        return fetch(raiser, event as CacheEvent)
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun fetch(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        val entry = CacheEntry(event.key().toString(), Package::class.simpleName.toString())
        when(event) {
            is CacheHit -> {
                // The cast throws ClassCastException for any policy other than AfterDuration, so a
                // hit only works with a duration-based expiry.
                val expectedExpiry = Clock.System.now().plus((expiry as ExpiryPolicy.AfterDuration).duration)
                // A hit stores now plus the duration as the entry's expiry instant; with a
                // 10-minute duration, a hit at 12:00 stores 12:10.
                raiser.sendPair(raiser.policy, entry, expectedExpiry)
                return next.handle(raiser, event)
            }
            is CacheMiss -> {
                // A forced refresh skips the stored-expiry lookup and always lets the source
                // result through; otherwise isStale holds whether the stored expiry is still ahead.
                val isStale = if (raiser.enabled) {
                    true
                } else {
                    val dateFlowStart = Clock.System.now()
                    val lookupGuard = CallGuard(false)
                    try {
                        val lookup = ConfiguredRaiser(lookupGuard, raiser)
                        // The cache store must answer with an Instant for this entry, or the cast
                        // throws and is wrapped below.
                        val resultDate = lookup.sendToSource(lookup.policy, entry) as Instant
                        // Negative while the stored expiry instant is still ahead: the entry is valid
                        val passed = dateFlowStart.minus(resultDate).isNegative()
                        lookupGuard.complete()
                        passed
                    } catch (e: ResourceException) {
                        lookupGuard.complete()
                        ErrorMapper.map(e, lookupGuard)
                        // When the expiry lookup fails with a ResourceException, the entry is
                        // treated as expired, so the source result that follows is dropped.
                        false
                    } catch (t: Throwable) {
                        lookupGuard.complete()
                        throw t.nonFatalOrThrow()
                    }
                }
                val fetchGuard = CallGuard(false)
                try {
                    val fetchRaiser = ConfiguredRaiser(fetchGuard, raiser)
                    val result = fetchRaiser.sendToSource(next, event.key())
                    // The source is called even when expired, but its result is only returned
                    // while the entry is valid; otherwise the branch below raises Cancellation.
                    val response = if (isStale) result else null
                    val value = response ?: run {
                        fetchRaiser.raiseError(Cancellation)
                        throw EmptyCardsException()
                    }
                    fetchGuard.complete()
                    return value
                } catch (e: ResourceException) {
                    fetchGuard.complete()
                    val err = ErrorMapper.map(e, fetchGuard)
                    // On a source failure, a MissRequest for the entry goes to the cache store
                    // before the mapped error is raised.
                    raiser.policy.handleMiss(raiser, MissRequest(entry))
                    raiser.raiseError(err)
                    throw EmptyCardsException()
                } catch (t: Throwable) {
                    fetchGuard.complete()
                    throw t.nonFatalOrThrow()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

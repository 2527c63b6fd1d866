package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.MissRequest
import app.cache.CacheMiss
import app.expiry.ExpiryPolicy
import app.cache.CacheEntry
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.raise.fold
import arrow.core.raise.recover
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation
import result.ApiError

/**
 * On a cache hit, stores an expiry instant for the entry and passes the event on to [next].
 *
 * On a cache miss, the value from [next] is only kept while the stored expiry instant is still
 * ahead (always when the raiser is enabled); otherwise [Cancellation] is raised.
 * Any error raised while fetching removes the entry and is raised again.
 */
internal class TimeoutInterceptor(
    private val expiry: ExpiryPolicy,
    private val next: EventHandler
) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = intercept(raiser, input as CacheEvent)

    suspend fun intercept(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        val key = event.key()
        val cacheKey = key.toString()
        // The entry is named by the key's text plus the simple name of List, so hit and miss for
        // one key address the same entry.
        val entry = CacheEntry(cacheKey, List::class.simpleName.toString())
        return when (event) {
            is CacheHit -> {
                // Only an AfterDuration policy is handled here; any other ExpiryPolicy makes this
                // cast throw ClassCastException.
                val expiresAt = Clock.System.now().plus((expiry as ExpiryPolicy.AfterDuration).duration)
                // The expiry instant is stored before the event moves on, so a later miss for this
                // key can read it.
                raiser.sendPair(raiser.policy, entry, expiresAt)
                next.handle(raiser, event)
            }
            is CacheMiss -> {
                val startTime = Clock.System.now()
                val timeout = if (raiser.enabled) {
                    true
                } else {
                    // timeout holds whether the stored expiry is still ahead; a failed lookup of
                    // the stored instant counts as expired
                    recover<ApiError, Boolean>({
                        val guarded = ConfiguredRaiser(this, raiser)
                        // The stored value must be an Instant; the duration is negative while the
                        // start time is before it, e.g. 5 seconds before the stored instant.
                        val duration = startTime - (guarded.sendToSource(guarded.policy, entry) as Instant)
                        duration.isNegative()
                    }) { false }
                }
                fold<ApiError, Any?, Any?>({
                    val guarded = ConfiguredRaiser(this, raiser)
                    var data: Any? = guarded.sendToSource(next, event.key())
                    // When expired the fetched value is dropped, so the null check below
                    // raises Cancellation.
                    data = timeout.let { if (it) data else null }
                    if (data == null) {
                        guarded.raiseError(Cancellation)
                    }
                    data
                }, { error ->
                    raiser.policy.handleMiss(raiser, MissRequest(entry))
                    raiser.raiseError(error)
                }, { it })
            }
        }
    }
}
